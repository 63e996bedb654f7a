/*
 * Click action that asks the view model to save the room's changes, passing the nav controller
 * along.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

internal class UpdateRoomAction(private val vm: IAdminRoomsRoomViewModel, private val nav: BCNavController) : () -> Unit {
    override fun invoke() {
        vm.updateRoom(nav)
    }
}
