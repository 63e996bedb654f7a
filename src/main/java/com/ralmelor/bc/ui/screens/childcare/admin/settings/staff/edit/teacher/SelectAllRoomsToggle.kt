/*
 * Click handler that calls vm.selectAllRooms with the negation of the current selectAllRooms
 * value.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

internal class SelectAllRoomsToggle(
    private val vm: IChildcareTeacherEditViewModel
) : () -> Unit {
    override fun invoke() = vm.selectAllRooms(!vm.selectAllRooms.value)
}
