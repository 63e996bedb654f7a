/*
 * Action run when room deletion is confirmed: it closes the alert, then asks the view model to
 * delete the room with the nav controller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.runtime.MutableState

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

internal class ConfirmDeleteRoom(private val deleteRoomAlert: MutableState<Boolean>, private val vm: IAdminRoomsRoomViewModel, private val nav: BCNavController) : () -> Unit {
    override fun invoke() {
        // The flag is cleared before the delete call, so the alert closes even if deleteRoom
        // throws.
        deleteRoomAlert.value = false
        vm.deleteRoom(nav)
    }
}
