/*
 * Sets out what the billing programs list screen reads from its view model: the childcare layout,
 * dropdown and information contracts together, plus an observable list of program rows.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareInformation

interface IChildcareAdminBillingProgramsViewModel : IChildcareAdminLayoutViewModelTemp, IChildcareDropdownViewModel,
    IChildcareInformation {
    val programs: State<List<ChildcareAdminBillingProgramsProgramData>>
}
