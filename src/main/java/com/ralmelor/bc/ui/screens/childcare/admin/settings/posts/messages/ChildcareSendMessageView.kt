/*
 * Compose screen where an admin writes a message and picks its recipients for the childcare chosen
 * in the header dropdown. All state is read from IChildcareSendMessageViewModel: the message text,
 * saving flag, SMS privilege, recipient error, teacher toggle and confirmation text. User input
 * goes to action objects built around the same view model. The confirmation dialog is created
 * inside the bottom bar and handed back to the view model through openConfirmationDialog.
 * Confirming that dialog runs SendMessageAction, which also receives the info dialog used for the
 * sent notice.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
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
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.confirmDialog
import com.ralmelor.bc.ui.theme.components.infoDialog
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareSendMessageView(
    nav: BCNavController,
    vm: IChildcareSendMessageViewModel
) {

    // vm.load is given to OnResume, so loading is tied to resume events rather than placed
    // directly in the composable body.
    OnResume { vm.load() }
    // The sent-notice dialog is created at the top of the screen so its handle exists before the
    // bottom bar builds SendMessageAction, which takes it as a parameter.
    val openMessageSentDialog = infoDialog(text = stringResource(R.string.adminchildcare_postdocumentontimeline_message_sent))

    BackHeaderLayout(
        nav = nav,
        titleContent = { ChildcareDropdown(vm) },
        bottomContent = {
            // send button bar, also hosting the confirmation dialog
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(top = 10.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {

                // The dialog text is read from vm.confirmationMessage each time this row composes.
                // The confirm button is wired to SendMessageAction, which gets both the view model
                // and the sent-notice dialog.
                val showConfirmationDialog = confirmDialog(
                    text = vm.confirmationMessage.value,
                    confirmAction = SendMessageAction(vm, openMessageSentDialog))
                // The handle is reassigned on every composition of the row, so the view model
                // holds the handle from the latest composition.
                vm.openConfirmationDialog = showConfirmationDialog


                // The button does not call SendMessageAction itself; its click goes to
                // SendTestMessageAction. Its loading indicator follows vm.saving.
                BCButtonGreen(
                    onClick = SendTestMessageAction(vm),
                    loading = vm.saving,
                    content = { Text(text = stringResource(id = R.string.controls_button_send)) })
            }
        },
        content = { padding ->

            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // With sendSMSPrivilege true the general send-message title is shown, and with
                // false the email-only title, so the heading reflects which channels are
                // available.
                val title = stringResource(
                    if (vm.sendSMSPrivilege.value)
                        R.string.adminchildcare_send_message_title
                    else
                        R.string.adminchildcare_send_message_email_only_title)

                BCText(
                    text = title,
                    modifier = Modifier.padding(bottom = 10.dp),
                    style = bcTextStyleDefaults().copy(color = MaterialTheme.colorScheme.secondary, fontSize = 17.sp)
                )

                // remember keeps the same FocusRequester across recompositions. It is attached to
                // the text field and also passed to StudentCheckInList together with the keyboard
                // controller.
                val focusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current
                val focusManager = LocalFocusManager.current

                // The field is multi-line, starting at three lines and growing to six. The Done
                // action clears focus and hides the keyboard; the controller may be null, hence
                // the safe call.
                BCTextField(
                    value = vm.message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    label = stringResource(R.string.adminchildcare_send_message_field_title),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }),
                    singleLine = false,
                    maxLines = 6,
                    minLines = 3)

                Spacer(modifier = Modifier.height(40.dp))

                // The error line appears only while recipientSelectionError holds a non-null
                // value, and it sits above the recipient controls.
                vm.recipientSelectionError.value?.let { BCError(it) }

                // This row holds the teachers-recipient toggle. Its checked state comes from
                // vm.sendToTeachers, and changes go through SelectTeachersRecipientAction.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // start with a switch
                    Switch(vm.sendToTeachers.value, onCheckedChange = SelectTeachersRecipientAction(vm))
                    BCText(text = stringResource(R.string.adminchildcare_send_message_send_to_teachers), modifier = Modifier.padding(start = 12.dp))
                }

                // A nested Scaffold places the student check-in list in its bottom bar and the
                // title layout in its content. The paddingValues from the Scaffold keep that
                // content clear of the bar.
                Scaffold(
                    modifier = Modifier.background(MaterialTheme.colorScheme.surface),
                    bottomBar = {
                        StudentCheckInList(
                            vm = vm,
                            focusRequester = focusRequester,
                            keyboardController = keyboardController
                        )
                    },
                    content = { paddingValues ->
                        Column(
                            modifier = Modifier
                                .padding(paddingValues)
                                .fillMaxSize()
                                .background(MaterialTheme.colorScheme.surface),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // StudentCheckInTitleLayout receives only the view model, so any state
                            // it shows or changes comes from there.
                            StudentCheckInTitleLayout(vm)
                        }
                    }
                )

            }})
}

@Preview
@Composable
fun Preview(
    @PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareSendMessageViewModel>
) {
    ThemingPreview(data) {
        // The view model is taken from the preview provider with !!, so the preview throws if the
        // provider supplies null data.
        DisplayChildcareSendMessageView(nav = getPreviewBCNavController(), vm = data.data!!)
    }
}
