package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import androidx.compose.runtime.State

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

/**
 * An interface for the view model of the ChildcareAdminBillingFamiliesView.
 */
interface IChildcareAdminBillingFamiliesViewModel: IChildcareAdminLayoutViewModelTemp, IChildcareDropdownViewModel {
    /**
     * Contains the string value the user has typed in the search field.
     */
    val searchField: TextFieldValueHolder

    /**
     * The parents displayed by the view.
     */
    val parents: State<List<ChildcareAdminBillingFamiliesViewModel.Parent>>

    /**
     * The currently selected/active childcare.
     */
    val selectedChildcare: ChildcareAdminBillingFamiliesViewModel.Childcare

    /**
     * Runs a search.
     */
    fun search()
}
