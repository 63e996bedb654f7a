/*
 * Shows the menu icon button that opens the navigation drawer, and draws nothing when no opener is
 * passed. It calls vm.unreadNotifications() and invokes the result; a non-null value picks the
 * badged layout, and null falls back to a plain icon button.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.theme.colorRed
import com.ralmelor.bc.ui.theme.colorWhite
import com.ralmelor.bc.ui.theme.components.BCLabel

@Composable
internal fun NavDrawerButton(
	openNavDrawer: (() -> Unit)?,
	vm: IChildcareAdminLayoutViewModel,
) {
	// Passing null for the opener hides the button entirely.
	if (openNavDrawer != null) {
		// With unread notifications, the menu button gets a badge showing them
		vm.unreadNotifications()()?.let { unread ->
			Box(contentAlignment = Alignment.TopEnd) {
				// The row is fixed at 52 by 48 dp with the button at its start, and that size is
				// the area the badge aligns within.
				Row(
					modifier = Modifier
						.width(52.dp)
						.height(48.dp),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.CenterVertically,
				) {
					// The click wrapper is remembered with openNavDrawer as its key, so a new
					// wrapper is built only when the opener changes.
					IconButton(onClick = remember(openNavDrawer) { OpenNavDrawerLambda(openNavDrawer) }) {
						Icon(
							imageVector = Icons.Filled.Menu,
							contentDescription = null,
						)
					}
				}
				// The unread value is drawn as a 12 sp label with colorRed, colorWhite, a circle
				// shape and 8 by 4 dp padding, and the Box's TopEnd alignment pins it to the row's
				// upper right corner.
				BCLabel(
					unread,
					Modifier,
					12.sp,
					colorRed,
					colorWhite,
					CircleShape,
					PaddingValues(8.dp, 4.dp),
				)
			}
		} ?: IconButton(onClick = remember(openNavDrawer) { OpenNavDrawerNoBadgeLambda(openNavDrawer) }) {
			Icon(
				imageVector = Icons.Filled.Menu,
				contentDescription = null,
			)
		}
	}
}
