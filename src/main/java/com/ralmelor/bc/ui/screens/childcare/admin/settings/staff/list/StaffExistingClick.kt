/*
 * Turns a tap on an existing staff row into navigation. As a () -> Unit it can serve directly as a
 * click handler, opening the teacher or admin edit screen for the staff's type with the
 * childcareId and staff id.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.StaffDataType
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewStaffExisting
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin.ScreenChildcareAdminEditNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher.ScreenChildcareTeacherEditNav

class StaffExistingClick(private val staff: ViewStaffExisting,
                         private val nav: BCNavController,
                         private val vm: IChildcareAdminStaffListViewModel) : () -> Unit {

    override fun invoke() {
        // Types other than TEACHER and ADMIN reach the empty branch, so the click does nothing.
        when (staff.type) {
            StaffDataType.TEACHER -> with(ScreenChildcareTeacherEditNav) { nav.goToTeacher(vm.childcareId, staff.id) }
            StaffDataType.ADMIN -> with(ScreenChildcareAdminEditNav) { nav.goToAdmin(vm.childcareId, staff.id) }
            else -> {}
        }
    }
}
