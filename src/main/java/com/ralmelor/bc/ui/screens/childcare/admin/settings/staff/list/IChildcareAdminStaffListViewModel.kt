package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list

import androidx.compose.runtime.State
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewStaffExisting

/**
 * Contract the staff list screen depends on, implemented by the Hilt view model and by preview
 * fakes holding fixed data.
 */
interface IChildcareAdminStaffListViewModel : IBCHttpValues {
    val childcareId: Long
    fun loadStaff()

    val staffList: State<List<ViewStaffExisting>>
}
