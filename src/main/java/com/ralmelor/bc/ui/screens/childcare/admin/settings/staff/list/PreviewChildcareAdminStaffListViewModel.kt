/*
 * Preview base with a no-op load, empty headers and childcare id 1; subclasses supply staffList.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list

abstract class PreviewChildcareAdminStaffListViewModel : IChildcareAdminStaffListViewModel {
    override fun loadStaff() = Unit

    override fun headers(): Map<String, String> = mapOf()

    override val childcareId: Long = 1L
}
