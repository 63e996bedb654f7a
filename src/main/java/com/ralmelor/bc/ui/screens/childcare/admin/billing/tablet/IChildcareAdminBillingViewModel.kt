/*
 * Gathers what the tablet billing screen reads from its model: the admin layout and childcare
 * dropdown contracts, HTTP values, and the display language as observable Compose state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.tablet

import androidx.compose.runtime.State
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

interface IChildcareAdminBillingViewModel: IChildcareAdminLayoutViewModelTemp, IChildcareDropdownViewModel, IBCHttpValues {
    val language: State<String>
}
