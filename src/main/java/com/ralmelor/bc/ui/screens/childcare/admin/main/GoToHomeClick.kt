/*
 * Click handler that navigates to the home screen of the view model's current childcare.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.ScreenChildcareHomeNav

internal class GoToHomeClick(
    private val nav: BCNavController,
    private val vm: IChildcareAdminLayoutViewModel
) : () -> Unit {
    override fun invoke() {
        // gotoHome is reached through ScreenChildcareHomeNav's scope, and the id is read at click
        // time.
        with(ScreenChildcareHomeNav) { nav.gotoHome(vm.childcareId) }
    }
}
