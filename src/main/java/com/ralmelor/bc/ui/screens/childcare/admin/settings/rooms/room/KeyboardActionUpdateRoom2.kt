package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.foundation.text.KeyboardActionScope

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

/**
 * Keyboard action with the same behaviour as KeyboardActionUpdateRoom1: it calls the view model's
 * updateRoom with the stored navigation controller.
 */
internal class KeyboardActionUpdateRoom2(private val vm: IAdminRoomsRoomViewModel, private val nav: BCNavController) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(controller: KeyboardActionScope) {
        vm.updateRoom(nav)
    }
}
