/*
 * Confirm handler for the teacher edit alert: runs the view-model call matching the dialog kind it
 * was built with, then closes the dialog.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.runtime.MutableState

internal class EditTeacherAlertConfirmAction(
    private val vm: IChildcareTeacherEditViewModel,
    private val action: ChildcareTeacherEditViewModel.AlertDialog?,
    private val invitationSent: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            ChildcareTeacherEditViewModel.AlertDialog.GENERATE_PIN_CODE -> vm.generatePincode()
            ChildcareTeacherEditViewModel.AlertDialog.EMAIL_PIN_CODE -> vm.sendPincodeByMail()
            ChildcareTeacherEditViewModel.AlertDialog.EMAIL_INVITATION,
            ChildcareTeacherEditViewModel.AlertDialog.EMAIL_INVITATION_AFTER_CREATION -> vm.sendInvitation(invitationSent)
            else -> {}
        }
        // Cleared after the when for every kind, null included, so confirming hides the dialog.
        vm.alertDialog.value = null
    }
}
