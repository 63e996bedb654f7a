/*
 * Compose screen where an admin fills in a title and a note, picks a document and chooses which
 * rooms' timelines receive it. All state lives in the view model: text fields, document name, the
 * two error messages, the room list with per-room selection flags and the saving flag. The screen
 * writes back into that model in only two ways: through the document picker result and through the
 * room switches. Sending follows a fixed order: isFormValid must pass, then a confirmation dialog
 * opens, and only its callback calls vm.send(nav).
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinedocument

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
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
import com.ralmelor.bc.ui.theme.components.BCButtonBorderedPrimary
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.confirmDialog
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcarePostDocumentMessageOnTimeline(nav:BCNavController, vm:IChildcarePostDocumentMessageOnTimelineModel) {
    // Loading is handed to OnResume rather than run once in composition, so the model's data is
    // tied to the screen's resume events.
    OnResume { vm.load() }

    BackHeaderLayout(
        nav = nav,
        headerCenterContent = { ChildcareDropdown(vm) },
        footerContent = {
            val ctx = LocalContext.current
            Row(modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(top = 10.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                // Reading each room's selected state here makes the footer recompose when a switch
                // changes, so the count stays current. For example, with three rooms switched on,
                // nb is 3: it picks the plural form and is also substituted into the text.
                val nb = vm.rooms.value.count { it.selected.value }
                // The holder returned here is opened by setting its value to true in the send
                // button. vm.send(nav) is only the dialog's callback, so nothing is sent without
                // confirmation.
                val confirmDialog = confirmDialog(ctx.resources.getQuantityString(
                    R.plurals.adminchildcare_postdocumentontimeline_confirm, nb, nb), {
                    vm.send(nav)
                })
                // The click is ignored unless vm.isFormValid() returns true, so the dialog never
                // opens for an invalid form. The button's loading state comes straight from
                // vm.saving.
                BCButtonGreen(
                    text = {
                        Image(painter = painterResource(R.drawable.ic_send),
                            contentDescription = "send icon",
                            contentScale = ContentScale.FillWidth,
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(
                                MaterialTheme.colorScheme.surface)
                        )
                    },
                    onClick = { if(vm.isFormValid()) { confirmDialog.value=true } },
                    loading = vm.saving
                )
            }
        }) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BCText(text = stringResource(R.string.adminchildcare_postdocumentontimeline_message),
                modifier = Modifier.padding(bottom = 10.dp),
                style = bcTextStyleDefaults().copy(
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 17.sp
                )
            )
            // Both requesters are remembered so they survive recomposition. The title field's Next
            // action uses the second one to move focus into the note field.
            val focusRequester = remember { FocusRequester() }
            val noteFocusRequester = remember { FocusRequester() }
            BCTextField(value = vm.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                label = stringResource(R.string.adminchildcare_postdocumentontimeline_field_title),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        noteFocusRequester.requestFocus()
                    }
                ),
                singleLine = true,
                maxLines = 1
            )
            // The note may span up to five lines, and ImeAction.None leaves the Enter key without
            // a mapped action.
            BCTextField(value = vm.note,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(noteFocusRequester),
                label = stringResource(R.string.adminchildcare_postdocumentontimeline_field_note),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.None,
                ),
                singleLine = false,
                maxLines = 5
            )
            // OpenDocument yields a Uri, or null if the user cancels. The result is passed to
            // selectDocument unchanged, so that method receives the cancelled case too.
            val launcherDocument = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {
                vm.selectDocument(it)
            }
            BCButtonBorderedPrimary(
                onClick = { launcherDocument.launch(arrayOf("*/*")) },
                modifier = Modifier.fillMaxWidth(),
                containerColor = Color.Transparent,
            ) {
                // The button label shows the chosen document's name. While no name is set, it
                // falls back to the selection prompt.
                Text(vm.documentName.value ?: stringResource(R.string.adminchildcare_postdocumentontimeline_select_document))
            }
            // The error line appears only while the message is non-null. The !! relies on the
            // value being read twice within the same composition.
            if (vm.documentSelectionError.value != null) {
                BCError(vm.documentSelectionError.value!!)
            }
            Spacer(modifier = Modifier.height(40.dp))
            BCText(stringResource(R.string.adminchildcare_postdocumentontimeline_select_room))
            // Room-selection errors are shown above the list, in the same way as the document
            // error.
            if (vm.roomsSelectionError.value!=null) {
                BCError(vm.roomsSelectionError.value!!)
            }
            LazyColumn(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(10.dp)
            ) {
                // Each row's switch writes directly into room.selected. The footer count reads
                // that same state, so the confirmation text follows the toggles.
                items(vm.rooms.value) { room ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        BCText(room.label)
                        Switch(
                            checked = room.selected.value, onCheckedChange = {
                                room.selected.value = it
                            }
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun Preview(
    @PreviewParameter(PreviewDataProvider::class)
    data: ThemingPreviewData<IChildcarePostDocumentMessageOnTimelineModel>,
) {
    // The preview unwraps data.data with !!, so PreviewDataProvider must supply a model for every
    // case it yields.
    ThemingPreview(data) { DisplayChildcarePostDocumentMessageOnTimeline(getPreviewBCNavController(), data.data!!) }
}
