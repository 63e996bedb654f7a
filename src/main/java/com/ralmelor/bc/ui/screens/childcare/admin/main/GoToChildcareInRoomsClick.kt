/*
 * Click handler that moves to the in-rooms screen of the childcare the view model currently points
 * at.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.inrooms.ScreenChildcareInRoomsNav

internal class GoToChildcareInRoomsClick(
    private val nav: BCNavController,
    private val vm: IChildcareAdminLayoutViewModel
) : () -> Unit {
    override fun invoke() {
        // The childcare id is read when the click happens, not when the handler is built.
        with(ScreenChildcareInRoomsNav) { nav.gotoChildcareInRooms(
            vm.childcareId
        ) }
    }
}
