/*
 * Defines what a view model for the enrollment families list exposes. It combines the admin
 * layout, childcare dropdown and child-action contracts with the family list, a search field and a
 * search trigger.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list

import androidx.compose.runtime.State

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.IEnrollmentChildActionsHolder
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

interface IChildcareAdminEnrollmentFamiliesListViewModel :
    IChildcareAdminLayoutViewModelTemp,
    IChildcareDropdownViewModel,
    IEnrollmentChildActionsHolder
{

    // Nullable, so null and an empty list are separate states for implementations and the screen.
    val families: State<List<ChildcareAdminEnrollmentFamiliesListViewModel.Family>?>
    val searchField: TextFieldValueHolder

    fun search()
}
