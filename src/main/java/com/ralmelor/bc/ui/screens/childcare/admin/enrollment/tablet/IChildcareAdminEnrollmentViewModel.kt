/*
 * Combines the admin layout, childcare dropdown and HTTP value contracts into the enrollment view
 * model type. It adds only the display language, as observable Compose state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet

import androidx.compose.runtime.State

import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

interface IChildcareAdminEnrollmentViewModel :
    IChildcareAdminLayoutViewModelTemp,
    IChildcareDropdownViewModel, IBCHttpValues {

    val language: State<String>

}
