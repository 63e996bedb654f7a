/*
 * Supplies four preview states for the single-room admin screen, each an anonymous subclass of
 * PreviewAdminRoomsRoomViewModel that overrides the displayed room and the mutable states wrapping
 * its form-field holders. Two variants use CreateViewRoom and two use an UpdateViewRoom. The
 * variants differ by which field states hold a TextFieldValueHolder and which hold null. This lets
 * one preview run render the screen in each combination.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.settings.CreateViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewRoom
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IAdminRoomsRoomViewModel>() {
    /**
     * The list is ordered as follows: a create form with name, ratio, email and password holders;
     * a create form with only name and ratio; an update form with an email; and an update form
     * whose room has no email.
     */
    override fun data(): List<IAdminRoomsRoomViewModel> {
        return listOf(
            //create
            object:PreviewAdminRoomsRoomViewModel()
            {
                // CreateViewRoom is passed as a value, not constructed, so it is a single shared
                // instance.
                override val displayedRoom = mutableStateOf(CreateViewRoom)
                override val name = mutableStateOf(TextFieldValueHolder())
                override val ratio =  mutableStateOf(TextFieldValueHolder())
                override val email = mutableStateOf(TextFieldValueHolder())
                override val pwd = mutableStateOf(TextFieldValueHolder())
                // Only confirmPwd is null here while pwd has a holder, so this variant differs
                // from the second in its email and pwd states.
                override val confirmPwd =  mutableStateOf(null)
            },
            object:PreviewAdminRoomsRoomViewModel()
            {
                override val displayedRoom = mutableStateOf(CreateViewRoom)
                override val name = mutableStateOf(TextFieldValueHolder())
                override val ratio =  mutableStateOf(TextFieldValueHolder())
                // Email and both password states are null, so the email and password inputs have
                // no holders in this create variant.
                override val email = mutableStateOf(null)
                override val pwd = mutableStateOf(null)
                override val confirmPwd =  mutableStateOf(null)
            },
            object:PreviewAdminRoomsRoomViewModel()
            {
                // This stored room holds id 1, name "Room 1", ratio 34 and an email, while the
                // holders below hold the editable text.
                override val displayedRoom = mutableStateOf(UpdateViewRoom(
                    id = 1,
                    name = "Room 1",
                    ratio = 34,
                    email = "room1@sample.example"
                ))
                // apply writes into the holder's own text state after construction, so the field
                // starts filled rather than empty.
                override val name = mutableStateOf(TextFieldValueHolder().apply {
                    this.text.value = TextFieldValue("Room 1")
                })
                override val ratio = mutableStateOf(TextFieldValueHolder().apply {
                    this.text.value = TextFieldValue("43")
                })
                override val email = mutableStateOf(TextFieldValueHolder().apply {
                    this.text.value = TextFieldValue("room1@sample.example")
                })
                // Both password holders start empty even though the room already exists.
                override val pwd = mutableStateOf(TextFieldValueHolder())
                override val confirmPwd =  mutableStateOf(TextFieldValueHolder())
            },
            object:PreviewAdminRoomsRoomViewModel()
            {
                // The room's email is null, and the email and password states below are null as
                // well.
                override val displayedRoom = mutableStateOf(UpdateViewRoom(
                    id = 1,
                    name = "Room 1",
                    ratio = 34,
                    email = null,
                ))
                override val name = mutableStateOf(TextFieldValueHolder().apply {
                    this.text.value = TextFieldValue("Room 1")
                })
                override val ratio = mutableStateOf(TextFieldValueHolder().apply {
                    this.text.value = TextFieldValue("43")
                })
                override val email = mutableStateOf(null)
                override val pwd = mutableStateOf(null)
                override val confirmPwd =  mutableStateOf(null)
            },
        )
    }
}
