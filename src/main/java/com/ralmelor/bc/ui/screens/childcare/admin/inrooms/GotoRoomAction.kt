/*
 * A no-argument callback bound to one room; invoking it asks the view model to navigate to that
 * room's id.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

class GotoRoomAction(
    private val vm: IChildcareInRoomsViewModel,
    private val nav: BCNavController,
    private val room: ChildcareInRoomsViewModel.RoomData
) : () -> Unit {

    override fun invoke() {
        vm.gotoRoom(nav, room.id)
    }
}
