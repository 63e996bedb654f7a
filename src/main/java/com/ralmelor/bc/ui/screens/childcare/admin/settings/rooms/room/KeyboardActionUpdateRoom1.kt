package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.foundation.text.KeyboardActionScope

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

/**
 * Keyboard action that starts the view model's room update, passing along the navigation
 * controller it was built with; the action scope is ignored.
 */
internal class KeyboardActionUpdateRoom1(private val vm: IAdminRoomsRoomViewModel, private val nav: BCNavController) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(controller: KeyboardActionScope) {
        vm.updateRoom(nav)
    }
}
