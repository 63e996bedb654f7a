/*
 * A function object run when a room is chosen. It reports the room's id to the callback and then
 * clears both flags, which closes the menu and the picker.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list

import androidx.compose.runtime.MutableState

class RoomSelectAction(
    private val action: (Long) -> Unit,
    private val room: AdminChildcareListViewModel.RoomData,
    private val expanded: MutableState<Boolean>,
    private val showPicker: MutableState<Boolean>
) : (() -> Unit) {

    override operator fun invoke() {
        action(room.id)
        expanded.value = false
        showPicker.value = false
    }

}
