/*
 * Holds the edit screen's view model and nav controller so that later composition can draw the
 * bottom bar with one call that takes no arguments.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin

import androidx.compose.runtime.Composable
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

internal class DisplayBottomBarContent(
    private val vm: IChildcareAdminEditViewModel,
    private val nav: BCNavController,
) {
    @Composable
    operator fun invoke() {
        BottomBar(
            vm = vm,
            nav = nav,
        )
    }
}
