/*
 * Combines the admin layout, childcare dropdown and HTTP value contracts for the staff screen,
 * adding an observable language code.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.staff.tablet

import androidx.compose.runtime.State
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

interface IChildcareAdminStaffViewModel: IChildcareAdminLayoutViewModelTemp, IChildcareDropdownViewModel, IBCHttpValues {
    val language: State<String>
}
