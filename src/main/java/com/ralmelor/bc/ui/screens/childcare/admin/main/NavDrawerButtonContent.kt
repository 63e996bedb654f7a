/*
 * Draws the menu button that opens the navigation drawer, or draws nothing when no opener is
 * given. The view model's unread notification value decides which form appears. When that value is
 * present, the button sits in a fixed 52 by 48 dp row with a red circular badge pinned to the top
 * end corner. When it is null, a bare icon button is shown. Both forms call the same opener
 * through small click objects that are remembered for each opener instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main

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

internal class NavDrawerButtonContent(
    private val openNavDrawer: (() -> Unit)?,
    private val vm: IChildcareAdminLayoutViewModel
) {
    @Composable
    operator fun invoke() {
        // With a null opener nothing is composed, so no empty space is left in its place.
        if (openNavDrawer != null) {
            // unreadNotifications returns a function that is then called here, and a null result
            // means no badge is drawn.
            val unreadNotifications = vm.unreadNotifications().invoke()
            if (unreadNotifications != null) {
                // Menu button with the unread notifications count in its top end corner
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopEnd,
                    content = {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.width(52.dp).height(48.dp),
                            content = {
                                IconButton(
                                    onClick = remember(openNavDrawer) { OpenNavDrawerClick(openNavDrawer) },
                                    content = { Icon(Icons.Filled.Menu, contentDescription = null) }
                                )
                            }
                        )
                        BCLabel(
                            unreadNotifications,
                            Modifier,
                            12.sp,
                            colorRed,
                            colorWhite,
                            CircleShape,
                            PaddingValues(8.dp, 4.dp)
                        )
                    }
                )
            }
            // This is a separate check rather than an else, but unreadNotifications is a local
            // val, so exactly one of the two branches runs.
            if (unreadNotifications == null) {
                // remember keyed on openNavDrawer keeps one click object until a different opener
                // instance arrives.
                IconButton(
                    onClick = remember(openNavDrawer) { OpenNavDrawerFallbackClick(openNavDrawer) },
                    content = { Icon(Icons.Filled.Menu, contentDescription = null) }
                )
            }
        }
    }
}
