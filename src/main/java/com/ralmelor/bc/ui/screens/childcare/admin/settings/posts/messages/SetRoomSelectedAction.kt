/*
 * Writes a toggle's new value straight into the given room's selected state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

class SetRoomSelectedAction(
    private val room: ChildcareSendMessageViewRoom,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        room.selected.value = selected
    }
}
