/*
 * Draws the content for the enrollment store menu button: an icon stacked above a centered label.
 * The icon's tint comes from comparing the view model's current screen with ENROLLMENT_STORE, so
 * only that screen shows it highlighted. One string resource serves as both the icon's content
 * description and the visible label text.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * Declared on RowScope, so it can only be called from inside a Row's content, though the body uses
 * nothing from that scope.
 */
@Composable
internal fun RowScope.EnrollmentStoreButtonContent(
	vm: IChildcareAdminLayoutViewModel,
) {
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Icon(
			painter = painterResource(id = R.drawable.store),
			contentDescription = stringResource(id = R.string.childcare_admin_menu_enrollment_store),
			modifier = Modifier
				.height(32.dp)
				.width(32.dp),
			tint = if (vm.screen == ChildcareAdminMenuScreen.ENROLLMENT_STORE) {
				// Used only while the enrollment store screen is current; every other screen falls
				// through to secondary.
				MaterialTheme.colorScheme.onBackground
			} else {
				MaterialTheme.colorScheme.secondary
			},
		)
		// Text longer than two lines is cut with an ellipsis, which keeps the column's height
		// bounded.
		BCText(
			text = stringResource(id = R.string.childcare_admin_menu_enrollment_store),
			style = MaterialTheme.typography.labelSmall.copy(
				textAlign = TextAlign.Center,
			),
			maxLines = 2,
			overflow = TextOverflow.Ellipsis,
		)
	}
}
