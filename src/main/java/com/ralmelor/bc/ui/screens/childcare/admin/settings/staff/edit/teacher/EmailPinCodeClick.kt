/*
 * Click handler that sets vm.alertDialog to EMAIL_PIN_CODE, selecting the email-pin-code dialog.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

internal class EmailPinCodeClick(
    private val vm: IChildcareTeacherEditViewModel
) : () -> Unit {
    override fun invoke() = run { vm.alertDialog.value = ChildcareTeacherEditViewModel.AlertDialog.EMAIL_PIN_CODE }
}
