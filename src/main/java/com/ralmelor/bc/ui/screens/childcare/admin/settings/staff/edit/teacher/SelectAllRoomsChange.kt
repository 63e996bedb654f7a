/*
 * Checkbox change callback that passes the new checked value straight to vm.selectAllRooms.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

internal class SelectAllRoomsChange(
    private val vm: IChildcareTeacherEditViewModel
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = vm.selectAllRooms(checked)
}
