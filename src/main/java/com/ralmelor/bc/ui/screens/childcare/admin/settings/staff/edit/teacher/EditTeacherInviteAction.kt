package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

/**
 * Uses the plain invitation kind; confirming sends it the same way as the after-creation kind.
 */
internal class EditTeacherInviteAction(
    private val vm: IChildcareTeacherEditViewModel,
) : () -> Unit {
    override fun invoke() {
        // Shows the confirmation dialog; the invitation is sent once it is confirmed.
        vm.alertDialog.value = ChildcareTeacherEditViewModel.AlertDialog.EMAIL_INVITATION
    }
}
