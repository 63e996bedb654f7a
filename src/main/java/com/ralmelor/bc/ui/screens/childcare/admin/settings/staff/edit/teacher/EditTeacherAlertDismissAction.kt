/*
 * Dismiss handler: clears the alert dialog state without running any view-model action.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

internal class EditTeacherAlertDismissAction(
    private val vm: IChildcareTeacherEditViewModel,
) : () -> Unit {
    override fun invoke() {
        vm.alertDialog.value = null
    }
}
