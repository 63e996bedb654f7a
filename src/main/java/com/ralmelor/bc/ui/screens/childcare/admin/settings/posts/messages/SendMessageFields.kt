/*
 * Draws the testing controls of the send-message screen: a Switch row above a single-line
 * recipient field. Both read view-model state, so they recompose when sendForTesting or
 * sendSMSPrivilege change. Switch input goes back to the view model through
 * SelectTestingRecipientAction, and the field's Done key runs TestingFieldDoneAction with the
 * injected focus requester and keyboard controller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField

/**
 * Constructor inputs are held as fields so that invoke can be called like a composable function;
 * the same focus requester is attached to the field and released by its Done action.
 */
class SendMessageFields(
    private val vm: IChildcareSendMessageViewModel,
    private val keyboardController: SoftwareKeyboardController?,
    private val messageFocusRequester: FocusRequester,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(top = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checked state comes only from vm.sendForTesting, so flipping the switch
                // shows no change until the view model updates that state after
                // SelectTestingRecipientAction calls it.
                Switch(
                    checked = vm.sendForTesting.value,
                    onCheckedChange = SelectTestingRecipientAction(vm),
                )
                // The label sits to the right of the switch, 12 dp from it, and the row centres
                // both vertically.
                BCText(
                    stringResource(id = R.string.adminchildcare_send_message_send_for_testing),
                    modifier = Modifier.padding(start = 12.dp)
                )
            }

            // Test recipient field, only editable while "send for testing" is on
            BCTextField(
                value = vm.testingFieldTo,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(messageFocusRequester),
                hintText = stringResource(
                    id = if (vm.sendSMSPrivilege.value) {
                        // Chosen when sendSMSPrivilege is true; the hint is picked again on every
                        // recomposition, so a change to the privilege swaps the text.
                        R.string.adminchildcare_send_message_send_for_testing_field_to
                    } else {
                        // Used when the SMS privilege is false, which fits the Email keyboard type
                        // set on this field.
                        R.string.adminchildcare_send_message_send_for_testing_field_to_email_only
                    }
                ),
                editable = vm.sendForTesting.value,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = remember(keyboardController) {
                        // Keyed only on keyboardController, so the same Done action instance
                        // survives recompositions and is rebuilt only when the controller
                        // reference changes.
                        TestingFieldDoneAction(messageFocusRequester, keyboardController)
                    },
                ),
                singleLine = true,
                maxLines = 1,
            )

        }

    }
}
