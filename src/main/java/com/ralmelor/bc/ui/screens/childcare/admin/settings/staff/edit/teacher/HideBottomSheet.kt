/*
 * Callback that writes false to vm.showBottomSheet, whatever the sheet's current state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

internal class HideBottomSheet(
    private val vm: IChildcareTeacherEditViewModel
) : () -> Unit {
    override fun invoke() = run { vm.showBottomSheet.value = false }
}
