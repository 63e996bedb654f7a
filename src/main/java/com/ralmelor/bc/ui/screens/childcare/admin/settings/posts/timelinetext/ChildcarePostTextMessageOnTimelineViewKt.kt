/*
 * Builds an admin screen where a text message is written and posted to the timeline of chosen
 * rooms. The view model is the only shared state: the text field edits vm.message, each room
 * switch writes its room's selected flag, and the footer reads those same flags to count the
 * selection. The flow runs from loading data, through editing and picking rooms, to a validity
 * check, a confirmation dialog and finally vm.send(nav). Sending can only start from the dialog,
 * and the dialog only opens once vm.isFormValid() returns true.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareDropdown
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.confirmDialog
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Lays the screen out in three parts: a header with the childcare dropdown, scrollable content for
 * the message and rooms, and a footer holding the send button.
 */
@Composable
fun DisplayChildcarePostTextMessageOnTimeline(
    nav: BCNavController,
    vm: IChildcarePostTextMessageOnTimelineViewModel
) {
    // vm.load() is handed to OnResume rather than called directly in the composable body, so it
    // does not run again on every recomposition.
    OnResume {
        vm.load()
    }
    BackHeaderLayout(
        nav = nav,
        header = {
            ChildcareDropdown(vm)
        },
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Instruction text above the message field, styled as the default text style with
                // the secondary color and 17 sp.
                BCText(
                    text = stringResource(R.string.adminchildcare_posttextontimeline_message),
                    modifier = Modifier.padding(bottom = 10.dp),
                    style = bcTextStyleDefaults().copy(color = MaterialTheme.colorScheme.secondary, fontSize = 17.sp)
                )
                // remember keeps the same FocusRequester across recompositions, so the modifier
                // below stays attached to a single instance.
                val requester = remember { FocusRequester() }
                // With singleLine false and ImeAction.None, the keyboard offers no action button,
                // so Enter adds line breaks; maxLines = 5 caps the field's visible height at five
                // lines.
                BCTextField(
                    vm.message,
                    Modifier
                        .fillMaxWidth()
                        .focusRequester(requester),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.None
                    ),
                    singleLine = false,
                    maxLines = 5
                )
                // Leaves 40 dp between the message field and the room section.
                Spacer(modifier = Modifier.height(40.dp))
                BCText(stringResource(R.string.adminchildcare_posttextontimeline_select_room))
                // The error appears only while roomsSelectionError holds a non-null value; null
                // hides it.
                vm.roomsSelectionError.value?.let { BCError(it) }
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .background(MaterialTheme.colorScheme.background)
                        .padding(10.dp),
                ) {
                    // Each row's switch writes straight into room.selected, so the footer's
                    // selected-room count updates without any extra callback.
                    items(vm.rooms.value) { room ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each row shows the room label on the left and its switch on the
                            // right, because of SpaceBetween.
                            BCText(room.label)
                            Switch(
                                checked = room.selected.value,
                                onCheckedChange = { room.selected.value = it }
                            )
                        }
                    }
                }
            }
        },
        footer = {
            val selectedRooms = vm.rooms.value.count { it.selected.value }
            // Confirmation dialog shown before the message is sent to the selected rooms
            val dialogSettings = confirmDialog(
                LocalContext.current.resources.getQuantityString(
                    R.plurals.adminchildcare_posttextontimeline_confirm, selectedRooms, selectedRooms
                ),
                { vm.send(nav) }
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(top = 10.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The button's loading state follows vm.saving, which reflects the send that
                // starts from the dialog.
                BCButtonGreen(
                    loading = vm.saving,
                    onClick = {
                        if (vm.isFormValid()) {
                            // Only opens the dialog built above. For example, with 2 rooms
                            // switched on, getQuantityString receives quantity 2 and format
                            // argument 2. Confirming the dialog calls vm.send(nav); an invalid
                            // form leaves the dialog closed.
                            dialogSettings.value = true
                        }
                    }
                ) {
                    BCText(stringResource(R.string.send))
                }
            }
        }
    )
}

/**
 * Renders the screen with themed data from PreviewDataProvider.
 */
@Composable
fun Preview(
    @PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcarePostTextMessageOnTimelineViewModel>
) {
    ThemingPreview(data) {
        // A preview navigation controller stands in for real navigation.
        val nav = getPreviewBCNavController()

        // data.data!! throws a NullPointerException if the provider supplies no view model.
        DisplayChildcarePostTextMessageOnTimeline(nav, data.data!!)
    }
}
