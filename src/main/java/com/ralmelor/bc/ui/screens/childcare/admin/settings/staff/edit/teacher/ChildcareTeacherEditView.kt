/*
 * Composes the teacher edit screen and its two helpers on top of IChildcareTeacherEditViewModel,
 * which owns the form fields, the loaded teacher, the rooms sheet flag, the pending alert and the
 * PIN code. The main composable reloads the teacher on resume, then layers dialogs and the rooms
 * sheet above a header layout whose Scaffold keeps delete and save in a bottom bar. Only two flags
 * are local: whether an invitation was sent and whether the delete confirmation is open.
 * TeacherAlert words its confirmation by the pending action, and RoomsSelection fills the sheet
 * with an all-rooms checkbox, the room list and an OK button.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewTeacherCreation
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewTeacherEdition
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.phone.PhoneField
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Teacher screen: photo, name, email (with the invitation), phone, rooms and, when the sign-in
 * kiosk uses PIN codes for teachers, the PIN code. The same screen creates a teacher (id -20).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DisplayChildcareTeacherEditView(
    nav: BCNavController,
    vm: IChildcareTeacherEditViewModel,
) {
    // The launcher is remembered across recompositions and reports the picked media to
    // PhotoPickerResult, which is built with the view model.
    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = PhotoPickerResult(vm),
    )
    // These flags survive recomposition through remember but reset when the screen leaves
    // composition. invitationSent is handed to the alert confirm action and controls the sent
    // label, and deleteTeacherAlert is set by the delete icon.
    val invitationSent = remember { mutableStateOf(false) }
    val deleteTeacherAlert = remember { mutableStateOf(false) }

    // Loading sits in the OnResume block instead of the composable body, so it is not repeated on
    // every recomposition caused by typing.
    OnResume {
        vm.loadTeacher()
    }

    // A non-null alertDialog is the pending action, and the dialog stays while the view model
    // holds it; both dismiss paths go through EditTeacherAlertDismissAction.
    vm.alertDialog.value?.let { action -> TeacherAlert(vm, action, invitationSent) }
    // Dismissing or cancelling only closes the dialog through DismissDeleteAlert; the deletion
    // runs in DeleteTeacherConfirm, which also receives nav.
    if (deleteTeacherAlert.value) {
        AlertDialog(
            onDismissRequest = DismissDeleteAlert(deleteTeacherAlert),
            confirmButton = { BCButton(onClick = DeleteTeacherConfirm(deleteTeacherAlert, vm, nav), content = deleteTeacherConfirmLabel) },
            dismissButton = { TextButton(onClick = DismissDeleteAlert(deleteTeacherAlert), content = deleteTeacherCancelLabel) },
            text = { BCText(stringResource(R.string.adminchildcare_teacher_confirm_delete, vm.name.text.value.text)) },
        )
    }
    // The sheet state is created only while the sheet is shown, so each opening starts from a
    // fresh rememberModalBottomSheetState; the same state is passed to RoomsSelection.
    if (vm.showBottomSheet.value) {
        val sheetState = rememberModalBottomSheetState()
        ModalBottomSheet(
            onDismissRequest = HideBottomSheet(vm),
            sheetState = sheetState,
            dragHandle = roomsSheetDragHandle,
        ) {
            RoomsSelection(vm, sheetState)
        }
    }

    // The header layout hands its padding to the inner Scaffold, and the Scaffold's own padding
    // then goes to the scrolling Column.
    BackHeaderLayout(
        nav,
        stringResource(R.string.adminchildcare_teacher_title),
    ) { paddingValues ->
        Scaffold(
            modifier = Modifier.padding(paddingValues),
            bottomBar = {
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 12.dp)
                ) {
                    // Delete is offered only for a saved teacher, because a creation form has
                    // nothing to delete.
                    if (vm.teacher.value is ViewTeacherEdition) {
                        IconButton(
                            modifier = Modifier.align(Alignment.CenterStart),
                            onClick = { deleteTeacherAlert.value = true },
                            content = deleteTeacherIcon,
                        )
                    }
                    // Save hands nav to saveTeacher, and vm.saving is passed as the button's
                    // loading value.
                    BCButtonGreen(
                        modifier = Modifier.align(Alignment.Center),
                        onClick = { vm.saveTeacher(nav) },
                        loading = vm.saving,
                        content = saveTeacherLabel,
                    )
                }
            }
        ) { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(start = 20.dp, end = 20.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // The form waits for the teacher (or the creation marker) to load.
                vm.teacher.value?.let { teacher ->
                    BCBackgroundButton(
                        onClick = EditTeacherPickPhotoAction(photoPickerLauncher),
                        modifier = Modifier.clip(CircleShape),
                        backgroundColor = MaterialTheme.colorScheme.surface
                    ) {
                        // EditTeacherPhotoContent returns content for the button's scope, so it is
                        // invoked with this.
                        EditTeacherPhotoContent(vm)(this)
                    }
                    Spacer(modifier = Modifier.height(24.dp))

                    BCText(stringResource(R.string.adminchildcare_admin_field_name))
                    BCTextField(
                        value = vm.name,
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    BCText(stringResource(R.string.adminchildcare_admin_field_email))
                    BCTextField(
                        value = vm.email,
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    )
                    // The invitation is offered to a saved teacher with a saved e-mail address.
                    if (teacher is ViewTeacherEdition && !teacher.email.isNullOrBlank()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The sent label appears only once the local flag is true, and it
                            // stays until this screen leaves composition.
                            if (invitationSent.value) {
                                BCText(stringResource(R.string.adminchildcare_admin_invitation_sent), modifier = Modifier.padding(end = 10.dp))
                            }
                            BCButton(onClick = EditTeacherInviteAction(vm)) {
                                SendInvitationButtonContent(vm)(this)
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    BCText(stringResource(R.string.adminchildcare_admin_field_phone))
                    // The FocusRequester is remembered so the phone field keeps the same instance
                    // across recompositions.
                    PhoneField(vm.phone, remember { FocusRequester() })
                    Spacer(modifier = Modifier.height(16.dp))

                    BCText(stringResource(R.string.adminchildcare_teacher_field_rooms))
                    // Rooms are not edited inline: this button opens the sheet by setting
                    // vm.showBottomSheet, and vm.roomLabel supplies its text.
                    BCBackgroundButton(
                        onClick = { vm.showBottomSheet.value = true },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        BCText(vm.roomLabel.value, modifier = Modifier.fillMaxWidth())
                    }

                    // A null pincode hides the whole PIN block, spacer included.
                    vm.pincode.value?.let { pincode ->
                        Spacer(modifier = Modifier.height(16.dp))
                        BCText(stringResource(R.string.adminchildcare_teacher_field_pincode))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Edits pass through PincodeChangeCheck rather than the field's
                            // default update, and the weight lets the field take the width left by
                            // the two buttons.
                            BCTextField(
                                value = pincode,
                                modifier = Modifier.weight(1f),
                                onValueChange = PincodeChangeCheck(vm),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                trailingIcon = { PincodeStatusIcon(vm)() }, // a class cannot stand as a composable lambda
                            )
                            // Both PIN actions receive the view model; the GENERATE_PIN_CODE and
                            // EMAIL_PIN_CODE cases in TeacherAlert give the wording of their
                            // confirmations.
                            IconButton(onClick = EmailPinCodeClick(vm), content = emailPinCodeIcon)
                            BCButton(onClick = GeneratePinCodeClick(vm)) {
                                BCText(stringResource(R.string.adminchildcare_teacher_generate_pincode), color = MaterialTheme.colorScheme.onPrimary)
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}

/**
 * The confirmation asked before a PIN code is generated or emailed, or an invitation is sent.
 */
@Composable
private fun TeacherAlert(
    vm: IChildcareTeacherEditViewModel,
    action: ChildcareTeacherEditViewModel.AlertDialog,
    invitationSent: MutableState<Boolean>,
) {
    // The name is read once from the current field text and shared by three of the four messages.
    val name = vm.name.text.value.text
    // Confirm passes the action and invitationSent to EditTeacherAlertConfirmAction, while both an
    // outside tap and the cancel button go through EditTeacherAlertDismissAction.
    AlertDialog(
        onDismissRequest = EditTeacherAlertDismissAction(vm),
        confirmButton = { BCButton(onClick = EditTeacherAlertConfirmAction(vm, action, invitationSent), content = teacherAlertConfirmLabel) },
        dismissButton = { TextButton(onClick = EditTeacherAlertDismissAction(vm), content = teacherAlertCancelLabel) },
        text = {
            BCText(
                when (action) {
                    // The when is used as an expression over all four AlertDialog cases, so adding
                    // a case without a message stops the build.
                    ChildcareTeacherEditViewModel.AlertDialog.GENERATE_PIN_CODE ->
                        stringResource(R.string.adminchildcare_teacher_confirm_generate_pincode, name)
                    // The PIN-by-email confirmation shows the address from the email field instead
                    // of the teacher's name.
                    ChildcareTeacherEditViewModel.AlertDialog.EMAIL_PIN_CODE ->
                        stringResource(R.string.adminchildcare_teacher_confirm_email_pincode, vm.email.text.value.text)
                    ChildcareTeacherEditViewModel.AlertDialog.EMAIL_INVITATION ->
                        stringResource(R.string.adminchildcare_admin_confirmation_send_invitation, name)
                    ChildcareTeacherEditViewModel.AlertDialog.EMAIL_INVITATION_AFTER_CREATION ->
                        stringResource(R.string.adminchildcare_admin_send_invitation_after_creation, name)
                }
            )
        },
    )
}

/**
 * Content of the rooms sheet: "all rooms", then one checkbox per room, then OK to close.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RoomsSelection(vm: IChildcareTeacherEditViewModel, sheetState: SheetState) {
    Column(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 20.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox and its label use separate actions: SelectAllRoomsChange receives the
            // new checked value, while SelectAllRoomsToggle is a plain click that carries no
            // value.
            Checkbox(checked = vm.selectAllRooms.value, onCheckedChange = SelectAllRoomsChange(vm))
            BCText(
                stringResource(R.string.adminchildcare_teacher_all_rooms),
                modifier = Modifier.clickable(onClick = SelectAllRoomsToggle(vm))
            )
        }
        // The room rows come from RoomsLazyColumnContent, which is passed as the column's content.
        LazyColumn(modifier = Modifier.fillMaxWidth(), content = RoomsLazyColumnContent(vm))
        // OK uses the same HideBottomSheet action as the sheet's dismiss request, so both close
        // the sheet the same way.
        BCButton(
            onClick = HideBottomSheet(vm),
            modifier = Modifier.align(Alignment.End),
            content = roomsSheetOkLabel,
        )
    }
}
