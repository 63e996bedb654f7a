/*
 * Renders the admin screen for creating or editing a childcare room, with all of its state coming
 * from an IAdminRoomsRoomViewModel. The header row holds a save button. When the displayed room is
 * not a CreateViewRoom, it also holds a delete button that opens a confirmation dialog. The body
 * can first show a dialog asking whether to send a mail confirmation. Below that is a scrolling
 * column of fields for name, email, confirmation code, password, confirm password and ratio, and
 * each field appears only when its view-model value is non-null. FocusRequesters move keyboard
 * focus from field to field and skip hidden ones; the Done action on the confirmation code or
 * ratio field calls the same updateRoom as the save button.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.CreateViewRoom
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Lays out the header with its actions and the form body, and forwards every user action to the
 * view model together with the navigation controller.
 */
@Composable
fun DisplayRoom(nav: BCNavController, vm: IAdminRoomsRoomViewModel) {

    BackHeaderLayout(
        nav,
        stringResource(R.string.adminchildcare_room_title),
        topRowRightSide = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                // The delete button and its dialog are composed only when the displayed room is
                // not a CreateViewRoom, so they never appear in that case.
                if (vm.displayedRoom.value !is CreateViewRoom) {
                    // Because this flag is remembered inside the conditional branch, it is
                    // forgotten when the branch leaves composition and starts again as false when
                    // the branch comes back.
                    var state by remember { mutableStateOf( false ) }

                    // Tapping only raises the flag that shows the dialog; nothing is deleted until
                    // the user confirms.
                    IconButton(
                        onClick = {state = true},
                        modifier = Modifier.align(Alignment.CenterStart),
                        content = ChildcareRoomViewComposableSingletons.deleteRoomIcon
                    )

                    if (state) {
                        // onDismissRequest does nothing, so tapping outside the dialog does not
                        // close it; only the two buttons clear the flag. Confirm clears the flag
                        // before it calls deleteRoom(nav), so the dialog is gone whatever that
                        // call does afterwards.
                        AlertDialog(
                            onDismissRequest = { },
                            confirmButton = {
                                TextButton(
                                    onClick = {
                                        state = false
                                        vm.deleteRoom(nav)
                                    }
                                ) {
                                    BCText(stringResource(R.string.delete))
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            dismissButton = {
                                TextButton(onClick = { state = false }) {
                                    // Cancel uses the platform's built-in cancel string instead of
                                    // an app resource.
                                    BCText(stringResource(android.R.string.cancel))
                                }
                            },
                            text = ChildcareRoomViewComposableSingletons.deleteRoomConfirmationText,
                            containerColor = MaterialTheme.colorScheme.background
                        )
                    }

                }
                // The Box centres the save button and puts the delete icon at the start edge. The
                // button stays disabled while vm.saving is true, which stops a second updateRoom
                // from the header until saving ends.
                BCButtonGreen(
                    onClick = {
                        vm.updateRoom(nav)
                    },
                    modifier = Modifier.align(Alignment.Center),
                    enabled = !vm.saving.value
                ) {
                    BCText(stringResource(R.string.common_save))
                }
            }
        }
    ) {

        // The dialog is visible for as long as this view-model flag is true, and neither button
        // changes it here. It goes away only when the view model sets the flag back to false.
        // Dismissing outside the dialog is ignored.
        if (vm.askSendMailConfirmationForUsingUserLoginForRoomLogin.value) {
            AlertDialog(
                onDismissRequest = {  },
                confirmButton = {
                    TextButton(
                        onClick = {
                            vm.sendMailConfirmationForUsingUserLoginForRoomLogin()
                        }) {
                        BCText(stringResource(R.string.adminchildcare_room_send_mail_confirmation_yes))
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            vm.cancelAskSendMailConfirmationForUsingUserLoginForRoomLogin()
                        }) {
                        BCText(stringResource(R.string.adminchildcare_room_send_mail_confirmation_no))
                    }
                },
                text = {
                    BCText(stringResource(R.string.adminchildcare_room_send_mail_confirmation_cancel_warning))
                },
                title = null
            )
        }

        // Remembered so the scroll position survives recomposition.
        val scrollerState = rememberScrollState()

        // Modifier order matters here. The layout's content padding (it) comes first, and the
        // surface background is drawn before the inner 20dp padding, so the margin is coloured
        // too. verticalScroll comes last, so the padded margins stay fixed while only the content
        // inside them scrolls.
        val modifier = Modifier
            .padding(it)
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(20.dp)
            .verticalScroll(scrollerState)

        // The fields below are listed in this order: name, email, confirmation code, password,
        // confirm password, ratio. The Next chain does not follow this order exactly; for example,
        // Next from email goes to password, not to the confirmation code.
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {

            // The name and ratio requesters always exist, so the ratio requester can be the
            // fallback target of every Next action.
            val focusRequesterName = remember { FocusRequester() }
            // Each optional requester is null whenever its field is hidden, and the onNext
            // fallbacks rely on that. Since the remember sits inside the if, a requester is
            // dropped when its field disappears and a new one is made when the field returns.
            val focusRequesterEmail = if (vm.email.value != null) remember { FocusRequester() } else null;
            val focusRequesterPwd = if (vm.pwd.value != null) remember { FocusRequester() } else null;
            val focusRequesterConfirmPwd = if (vm.confirmPwd.value != null) remember { FocusRequester() } else null;
            val focusRequesterConfirmationCode = if (vm.confirmationCode.value != null) remember { FocusRequester() } else null;
            val focusRequesterRatio = remember { FocusRequester() }

            // Inside let, it is the field's state object and shadows the layout padding it used
            // above. text is passed as is, while isError is read as .value for the icon and passed
            // as a whole to the text field.
            vm.name.value?.let {
                BCText(stringResource(R.string.adminchildcare_room_field_name))
                // Words capitalisation suits a room name. Next moves to email if it is shown and
                // otherwise straight to ratio. For example, with email and password both null,
                // Next from the name field focuses ratio.
                BCTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequesterName),
                    value = it.text,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            // Fields that are not shown have no focus requester, fall back to the ratio field
                            (focusRequesterEmail ?: focusRequesterRatio).requestFocus()
                        }
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onBackground,
                        unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                        focusedContainerColor = MaterialTheme.colorScheme.background,
                        unfocusedContainerColor = MaterialTheme.colorScheme.background
                    ),
                    trailingIcon = {
                        if (it.isError.value) {
                            // The icon has no contentDescription, so accessibility services skip
                            // it; the error wording comes from the supporting text.
                            Icon(Icons.Filled.Warning, contentDescription = null)
                        }
                    },
                    supportingText = { RoomNameSupportingText(it)() },
                    isError = it.isError
                )
                // The same 16dp gap follows each field except ratio, which ends with a 20dp gap
                // after its explanation.
                Spacer(modifier = Modifier.height(16.dp))
            }

            // The email field is given its focus requester only when one exists. Next moves to
            // password if it is shown, otherwise to ratio.
            vm.email.value?.let {
                BCText(stringResource(R.string.adminchildcare_room_field_email))
                BCTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .let { if (focusRequesterEmail != null) it.focusRequester(focusRequesterEmail) else it },
                    value = it.text,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            (focusRequesterPwd ?: focusRequesterRatio).requestFocus()
                        }
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onBackground,
                        unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                        focusedContainerColor = MaterialTheme.colorScheme.background,
                        unfocusedContainerColor = MaterialTheme.colorScheme.background
                    ),
                    trailingIcon = {
                        if (it.isError.value) {
                            Icon(Icons.Filled.Warning, contentDescription = null)
                        }
                    },
                    supportingText = { RoomEmailSupportingText(it)() },
                    isError = it.isError
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // The confirmation code ends the focus chain. Its Done key calls updateRoom directly
            // and does not move focus, and no other field's Next action leads here.
            vm.confirmationCode.value?.let {
                BCText(stringResource(R.string.adminchildcare_room_field_confirmation_code))
                BCTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .let { if (focusRequesterConfirmationCode != null) it.focusRequester(focusRequesterConfirmationCode) else it },
                    value = it.text,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            vm.updateRoom(nav)
                        }
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onBackground,
                        unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                        focusedContainerColor = MaterialTheme.colorScheme.background,
                        unfocusedContainerColor = MaterialTheme.colorScheme.background
                    ),
                    trailingIcon = {
                        if (it.isError.value) {
                            Icon(Icons.Filled.Warning, contentDescription = null)
                        }
                    },
                    supportingText = { RoomConfirmationCodeSupportingText(it)() },
                    isError = it.isError
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            vm.pwd.value?.let {
                // The label depends on whether the confirm field exists. If confirmPwd is null,
                // the field is labelled as the new password; if confirmPwd is non-null, it gets
                // the plain password label.
                val title = if (vm.confirmPwd.value == null) { stringResource(R.string.adminchildcare_room_field_new_password) } else { stringResource(R.string.adminchildcare_room_field_password)}
                BCText(title)
                // Characters are masked by PasswordVisualTransformation. Next moves to confirm
                // password if it is shown, otherwise to ratio.
                BCTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .let { if (focusRequesterPwd != null) it.focusRequester(focusRequesterPwd) else it },
                    value = it.text,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            (focusRequesterConfirmPwd ?: focusRequesterRatio).requestFocus()
                        }
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onBackground,
                        unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                        focusedContainerColor = MaterialTheme.colorScheme.background,
                        unfocusedContainerColor = MaterialTheme.colorScheme.background
                    ),
                    visualTransformation = PasswordVisualTransformation(),
                    trailingIcon = {
                        if (it.isError.value) {
                            Icon(Icons.Filled.Warning, contentDescription = null)
                        }
                    },
                    supportingText = { RoomPasswordSupportingText(it)() },
                    isError = it.isError
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Also masked. Its Next action always goes to ratio because nothing follows it in the
            // chain.
            vm.confirmPwd.value?.let {
                BCText(stringResource(R.string.adminchildcare_room_field_confirm_password))
                BCTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .let { if (focusRequesterConfirmPwd != null) it.focusRequester(focusRequesterConfirmPwd) else it },
                    value = it.text,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusRequesterRatio.requestFocus()
                        }
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onBackground,
                        unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                        focusedContainerColor = MaterialTheme.colorScheme.background,
                        unfocusedContainerColor = MaterialTheme.colorScheme.background
                    ),
                    visualTransformation = PasswordVisualTransformation(),
                    trailingIcon = {
                        if (it.isError.value) {
                            Icon(Icons.Filled.Warning, contentDescription = null)
                        }
                    },
                    supportingText = { RoomConfirmPasswordSupportingText(it)() },
                    isError = it.isError
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // The ratio field always has its requester attached, since every fallback targets it.
            // It uses a number keyboard, and Done calls updateRoom just like the save button.
            vm.ratio.value?.let {
                BCText(stringResource(R.string.adminchildcare_room_field_ratio))
                BCTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequesterRatio),
                    value = it.text,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            vm.updateRoom(nav)
                        }
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onBackground,
                        unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                        focusedContainerColor = MaterialTheme.colorScheme.background,
                        unfocusedContainerColor = MaterialTheme.colorScheme.background
                    ),
                    trailingIcon = {
                        if (it.isError.value) {
                            Icon(Icons.Filled.Warning, contentDescription = null)
                        }
                    },
                    supportingText = { RoomRatioSupportingText(it)() },
                    isError = it.isError

                )
                // Copies the default text style and overrides only colour, size, italics and line
                // height, so every other default attribute is kept.
                BCText(
                    stringResource(R.string.adminchildcare_room_field_ratio_explanation),
                    style = bcTextStyleDefaults().copy(
                        color = MaterialTheme.colorScheme.secondary,
                        fontSize = 14.sp,
                        fontStyle = FontStyle.Italic,
                        lineHeight = 14.sp
                    ),
                )

                Spacer(modifier = Modifier.height(20.dp))

            }

        }

    }

}

/**
 * Preview entry point. Each value from PreviewDataProvider wraps a view model in
 * ThemingPreviewData.
 */
@Composable
@Preview
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IAdminRoomsRoomViewModel>) {
    ThemingPreview(data = data) {
        // data.data!! requires the provider to fill in a view model; a null value would throw when
        // the preview renders.
        DisplayRoom(getPreviewBCNavController(), data.data!!)
    }
}
