/*
 * Builds two pieces of the send-message form from one IChildcareSendMessageViewModel: a parents
 * switch over a scrolling list of room switches, and a second composable that draws the shared
 * message fields. Each switch reads its checked value from a view model State and hands changes to
 * an action object, so what the screen shows follows the view model rather than local state. The
 * room rows are read straight from vm.rooms, so each row's switch reflects that room's own
 * selected State.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * Parents part of the send-message form: the parents switch, then one switch per room whose
 * parents receive the message.
 */
@Composable
internal fun StudentCheckInTitleLayout(vm: IChildcareSendMessageViewModel) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The checked value comes from vm.sendToParents, so the switch moves only when that State
        // changes after SelectParentsRecipientAction runs.
        Switch(vm.sendToParents.value, onCheckedChange = SelectParentsRecipientAction(vm))
        BCText(text = stringResource(R.string.adminchildcare_send_message_send_to_parents), modifier = Modifier.padding(start = 12.dp))
    }
    // The room error line is drawn only while roomsSelectionError holds a message; null leaves no
    // line at all.
    vm.roomsSelectionError.value?.let { BCError(it) }
    LazyColumn(
        modifier = Modifier
            .padding(top = 10.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(10.dp),
    ) {
        // One row per room in vm.rooms; an empty list leaves the column with only its padding and
        // background.
        items(vm.rooms.value) { room ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                BCText(room.label)
                Switch(
                    checked = room.selected.value,
                    onCheckedChange = SetRoomSelectedAction(room)
                )
            }
        }
    }
}

/**
 * The testing part of the form, pinned under the parents part.
 */
@Composable
internal fun StudentCheckInList(
    vm: IChildcareSendMessageViewModel,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
) {
    // SendMessageFields returns a composable value, so the trailing () invokes it here inside this
    // composition.
    SendMessageFields(vm, keyboardController, focusRequester)()
}
