/*
 * Lays out an admin settings screen where rooms get their email and password login, either one
 * common login entered once or a separate login edited one room at a time.
 * DisplayChangeMeanOfLogin puts Screen under a back header, and Screen reads the view model's
 * commonLoginChecked flag to choose between a credential card with a save bar and a room list that
 * opens a bottom sheet. The composables only read view-model values (childcare, rooms,
 * commonLogin, updateRoom, saving, commonLoginError) and pass user actions back through
 * switchCommonLogin, checkUpdateAndClose and SaveConfigurationAction. Local state is limited to
 * the confirmation-dialog flag and the focus requesters that move the keyboard's Next action from
 * email to password to confirmation.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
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
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.BCTitle
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Entry composable for the screen: it takes the navigation controller and view model from the
 * caller and gives the header's inner padding to Screen, so content starts below the header.
 */
@Composable
fun DisplayChangeMeanOfLogin(nav: BCNavController, vm: IAdminRoomsMeanOfLoginViewModel) {
    // The room load is handed to OnResume instead of being called in the body. Calling it in the
    // body would run it again on every recomposition.
    OnResume { vm.loadRooms() }
    BackHeaderLayout(
        nav,
        title = stringResource(id = R.string.adminchildcare_room_mean_of_login_title)
    ) { padding: PaddingValues -> Screen(nav, vm, padding) }
}

/**
 * Draws the switch row, an optional error line and a Scaffold whose bottom bar and body both
 * depend on vm.commonLoginChecked.
 */
@Composable
private fun Screen(nav: BCNavController, vm: IAdminRoomsMeanOfLoginViewModel, padding: PaddingValues) {
    // Nothing is drawn below the header until the view model has a childcare. A null value returns
    // before any layout is emitted.
    vm.childcare.value ?: return
    Column(modifier = Modifier
        .padding(padding)
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.surface)
        .padding(top = 20.dp, bottom = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The label gets 80% of the width and SpaceBetween pushes the switch to the right edge.
        Row(modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(start = 20.dp, end = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            BCText(
                text = stringResource(id = R.string.adminchildcare_room_mean_of_login_use_same_mail),
                modifier = Modifier.fillMaxWidth(0.8F)
            )
            // Remembered inside this Row, so the flag survives recompositions. It is lost if
            // Screen leaves the composition.
            var displayAlert by remember { mutableStateOf(false) }
            // Turning the common login off goes through a confirmation dialog
            Switch(checked = vm.commonLoginChecked.value,
                onCheckedChange = {
                    if (vm.commonLoginChecked.value) {
                        // onCheckedChange ignores the value the Switch proposes and decides from
                        // the view model's current flag. Example: flag true, user taps, the dialog
                        // opens and the flag stays true until Yes is pressed.
                        displayAlert = true
                    } else {
                        // Turning the common login on has no confirmation, so the view model flips
                        // the flag at once.
                        vm.switchCommonLogin()
                    }
                })
            // The dialog has an empty text slot and an empty onDismissRequest. Tapping outside or
            // pressing back does not close it; only Yes or No reset displayAlert.
            if (displayAlert) {
                // Yes closes the dialog first and then asks the view model to switch, the same
                // call used when turning the option on.
                AlertDialog(confirmButton = { BCButton(onClick = {
                    displayAlert = false
                    vm.switchCommonLogin()
                }) { Text(stringResource(id = R.string.common_yes)) } },
                    dismissButton = { BCBackgroundButton(onClick = {
                        displayAlert = false
                    }) { Text(stringResource(id = R.string.common_no)) } },
                    text = {},
                    onDismissRequest = {})
            }
        }
        // The error line appears only while commonLoginError holds a message. Null removes it, so
        // the switch row and Scaffold move up.
        vm.commonLoginError.value?.let {
            BCText(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(start = 20.dp, end = 20.dp),
                color = MaterialTheme.colorScheme.error,
                fontSize = 12.sp
            )
        }
        // The Scaffold is nested in the outer Column, so its bottom bar sits at the bottom of the
        // space left after the switch row and error line, not at the bottom of the window.
        Scaffold(
            bottomBar = {
                if (vm.commonLoginChecked.value) {
                    // The save bar exists only in common-login mode. Per-room mode saves from each
                    // room's sheet.
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(top = 18.dp, bottom = 50.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        // Saves the common login; the view model leaves the screen on success.
                        BCButtonGreen(onClick = SaveConfigurationAction(vm, nav), loading = vm.saving) {
                            // The button shows vm.saving as its loading state, the same flag the
                            // per-room sheet's save button reads.
                            Text(stringResource(id = R.string.adminchildcare_room_mean_of_login_save))
                        }
                    }
                }
            }) { padding ->
            Column(modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)) {
                // The same flag that drives the bottom bar picks the body, so the save bar and the
                // credential card always appear together.
                if (vm.commonLoginChecked.value) {
                    DisplayCommonLoginContent(vm, nav)
                } else {
                    // Per-room mode shows the room list; editing happens in the bottom sheet that
                    // this content sets up.
                    DisplayDifferentLoginContent(vm)
                }
                // Bottom spacing stays in both modes so the last field or room is not flush
                // against the bottom bar.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Lists the rooms and wires each item to one shared bottom sheet that edits the room the view
 * model holds in updateRoom.
 */
@Composable
private fun DisplayDifferentLoginContent(vm: IAdminRoomsMeanOfLoginViewModel) {
    // bottomSheet returns a control function that takes a BottomSheetState. The sheet's content
    // gets the same kind of function, so ConfigureRoom can close the sheet itself.
    val sheetControl = bottomSheet(
        content = { ConfigureRoom(
            vm = vm,
            sheetControl = it
        ) },
    )
    Spacer(modifier = Modifier.height(24.dp))
    // One roomItemContent per entry of vm.rooms.value, each given the sheet control. An empty list
    // leaves only the spacer above it.
    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background), content = {items(vm.rooms.value) { room -> roomItemContent(room, vm, sheetControl) }
    })
}

/**
 * Common-login form: three fields bound to vm.commonLogin. Pressing Done on the last field saves,
 * like the bottom-bar button.
 */
@Composable
private fun DisplayCommonLoginContent(vm: IAdminRoomsMeanOfLoginViewModel, nav: BCNavController) {
    // Without a commonLogin object the card is not drawn, and in common mode the body shows only
    // the bottom spacer.
    val login = vm.commonLogin.value ?: return
    Spacer(modifier = Modifier.height(24.dp))
    Card(modifier = Modifier
        .background(MaterialTheme.colorScheme.background)
        .fillMaxWidth()
        .padding(18.dp)) {
        // The three requesters are remembered, so keyboard Next moves focus between the same field
        // instances across recompositions.
        val emailRequester = remember { FocusRequester() }
        val passwordRequester = remember { FocusRequester() }
        val confirmPasswordRequester = remember { FocusRequester() }
        // Each field takes its text, support message and error flag from the matching property of
        // login. Editing and validation results come from those objects, not from this composable.
        BCTextField(
            modifier = Modifier
                .focusRequester(emailRequester)
                .fillMaxWidth(),
            value = login.email.text,
            label = stringResource(id = R.string.adminchildcare_room_mean_of_login_field_email),
            supportText = {
                login.email.supportingText.value?.let { Text(it) }
            },
            isError = login.email.isError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(
                onNext = { passwordRequester.requestFocus() },
            )
        )
        // The password field masks its input and sends Next to the confirmation field.
        BCTextField(
            modifier = Modifier
                .focusRequester(passwordRequester)
                .fillMaxWidth(),
            value = login.password.text,
            label = stringResource(id = R.string.adminchildcare_room_mean_of_login_field_password),
            supportText = {
                login.password.supportingText.value?.let { Text(it) }
            },
            isError = login.password.isError,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(
                onNext = { confirmPasswordRequester.requestFocus() },
            )
        )
        // Done on the confirmation field builds the same SaveConfigurationAction as the bottom-bar
        // button, so keyboard and button saves share one path.
        BCTextField(
            modifier = Modifier
                .focusRequester(confirmPasswordRequester)
                .fillMaxWidth(),
            value = login.confirmPassword.text,
            label = stringResource(id = R.string.adminchildcare_room_mean_of_login_field_confirm_password),
            supportText = {
                login.confirmPassword.supportingText.value?.let { Text(it) }
            },
            isError = login.confirmPassword.isError,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = SaveConfigurationAction(vm, nav),
            )
        )
    }
}

/**
 * Bottom-sheet content for editing one room's login. It shows the room in vm.updateRoom and closes
 * the sheet through sheetControl.
 */
@Composable
private fun ConfigureRoom(
    vm: IAdminRoomsMeanOfLoginViewModel,
    sheetControl: (BottomSheetState) -> Unit
) {
    // The sheet is empty while updateRoom is null, so the view model must set the room to edit
    // before the sheet has anything to show.
    vm.updateRoom.value?.let { currentRoom ->
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val emailRequester = remember { FocusRequester() }
            val passwordRequester = remember { FocusRequester() }
            val confirmPasswordRequester = remember { FocusRequester() }
            // May be null when no software keyboard controller is available; the ?.hide() calls
            // below then skip hiding.
            val keyboardController = LocalSoftwareKeyboardController.current
            BCTitle(
                modifier = Modifier.padding(bottom = 18.dp),
                text = currentRoom.name,
            )
            // Email field for the selected room. The explicit colors give the field the background
            // colour instead of the default container colour, and the next two fields repeat them
            // so all three match.
            BCTextField(
                value = currentRoom.email.text,
                label = stringResource(id = R.string.adminchildcare_room_mean_of_login_field_email),
                supportText = {
                    currentRoom.email.supportingText.value?.let { Text(it) }
                },
                isError = currentRoom.email.isError,
                modifier = Modifier
                    .focusRequester(emailRequester)
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = { passwordRequester.requestFocus() },
                ),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onBackground,
                    unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                    focusedContainerColor = MaterialTheme.colorScheme.background,
                    unfocusedContainerColor = MaterialTheme.colorScheme.background,
                    focusedLabelColor = MaterialTheme.colorScheme.primary,
                    unfocusedLabelColor = MaterialTheme.colorScheme.onBackground,
                ),
            )
            // Masked password field; Next moves focus to the confirmation field.
            BCTextField(
                value = currentRoom.password.text,
                label = stringResource(id = R.string.adminchildcare_room_mean_of_login_field_password),
                supportText = {
                    currentRoom.password.supportingText.value?.let { Text(it) }
                },
                isError = currentRoom.password.isError,
                modifier = Modifier
                    .focusRequester(passwordRequester)
                    .fillMaxWidth(),
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = { confirmPasswordRequester.requestFocus() },
                ),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onBackground,
                    unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                    focusedContainerColor = MaterialTheme.colorScheme.background,
                    unfocusedContainerColor = MaterialTheme.colorScheme.background,
                    focusedLabelColor = MaterialTheme.colorScheme.primary,
                    unfocusedLabelColor = MaterialTheme.colorScheme.onBackground,
                ),
            )
            // Done on the last field runs the same checkUpdateAndClose call as the Save button.
            BCTextField(
                value = currentRoom.confirmPassword.text,
                label = stringResource(id = R.string.adminchildcare_room_mean_of_login_field_confirm_password),
                supportText = {
                    currentRoom.confirmPassword.supportingText.value?.let { Text(it) }
                },
                isError = currentRoom.confirmPassword.isError,
                modifier = Modifier
                    .focusRequester(confirmPasswordRequester)
                    .fillMaxWidth(),
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        vm.checkUpdateAndClose {
                            // The closing block goes to checkUpdateAndClose, so the sheet stays
                            // open unless the view model runs it. Focus is released on all three
                            // fields and the keyboard hidden before CLOSE, so no field keeps focus
                            // while the sheet closes.
                            confirmPasswordRequester.freeFocus()
                            passwordRequester.freeFocus()
                            emailRequester.freeFocus()
                            keyboardController?.hide()
                            sheetControl(BottomSheetState.CLOSE)
                        }
                    },
                ),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onBackground,
                    unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                    focusedContainerColor = MaterialTheme.colorScheme.background,
                    unfocusedContainerColor = MaterialTheme.colorScheme.background,
                    focusedLabelColor = MaterialTheme.colorScheme.primary,
                    unfocusedLabelColor = MaterialTheme.colorScheme.onBackground,
                ),
            )
            // Cancel and Save are centred with a 15 dp gap between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel runs the same release-focus, hide-keyboard, close steps as a successful
                // save but never calls the view model, so nothing is checked or saved.
                BCBackgroundButton(
                    onClick = {
                        confirmPasswordRequester.freeFocus()
                        passwordRequester.freeFocus()
                        emailRequester.freeFocus()
                        keyboardController?.hide()
                        sheetControl(BottomSheetState.CLOSE)
                    }
                ) {
                    Text(stringResource(id = R.string.common_cancel))
                }
                Spacer(modifier = Modifier.width(15.dp))
                // Save shows the shared vm.saving loading state and closes the sheet only through
                // the callback given to checkUpdateAndClose.
                BCButtonGreen(
                    loading = vm.saving,
                    onClick = {
                        vm.checkUpdateAndClose {
                            confirmPasswordRequester.freeFocus()
                            passwordRequester.freeFocus()
                            emailRequester.freeFocus()
                            keyboardController?.hide()
                            sheetControl(BottomSheetState.CLOSE)
                        }
                    }
                ) {
                    Text(stringResource(id = R.string.adminchildcare_room_mean_of_login_save))
                }
            }
        }
    }
}

/**
 * Design-time preview: ThemingPreview renders the whole screen for each theme and view model that
 * PreviewDataProvider supplies.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun Preview(
    @PreviewParameter(PreviewDataProvider::class)
    data: ThemingPreviewData<IAdminRoomsMeanOfLoginViewModel>
) = ThemingPreview(data) {
    // data.data is forced non-null, so the preview throws if the provider supplies an entry
    // without a view model.
    DisplayChangeMeanOfLogin(
        nav = getPreviewBCNavController(),
        vm = data.data!!
    )
}
