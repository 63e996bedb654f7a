/*
 * Gives the screen the report entries as Compose state, on top of the admin layout and childcare
 * dropdown contracts.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.list

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

interface IChildcareAdminBillingReportsViewModel: IChildcareAdminLayoutViewModelTemp,
    IChildcareDropdownViewModel {
    val reports: State<List<ChildcareAdminBillingReportsViewModel.ReportData>>
}
