/*
 * Click handler that sets vm.alertDialog to GENERATE_PIN_CODE, selecting the pin-code generation
 * dialog.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

internal class GeneratePinCodeClick(
    private val vm: IChildcareTeacherEditViewModel
) : () -> Unit {
    override fun invoke() = run { vm.alertDialog.value = ChildcareTeacherEditViewModel.AlertDialog.GENERATE_PIN_CODE }
}
