/*
 * Supplies fixed values for the billing families view model so the view can be rendered in
 * previews without loading any data. `parents` stays abstract, so each subclass chooses the list
 * to show.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

import java.util.Currency

/**
 * A preview implementation of the view model for the ChildcareAdminBillingFamiliesView.
 */
abstract class PreviewChildcareAdminBillingFamiliesViewModel: APreviewChildcareAdminLayoutViewModel(), IChildcareAdminBillingFamiliesViewModel {
    override val screen = ChildcareAdminMenuScreen.PARENT_BILLING_FAMILIES

    /**
     * Selecting a childcare and searching do nothing, so the preview's state never changes after
     * construction.
     */
    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // Do nothing
    }

    /**
     * One USD childcare, already selected, with online payment both active and available;
     * `childcares` wraps this same instance, and `childcareId` repeats its id of 1.
     */
    override val selectedChildcare = ChildcareAdminBillingFamiliesViewModel.Childcare(
        id = 1,
        name = "My Childcare",
        selected = mutableStateOf(true),
        currency = Currency.getInstance("USD")!!,
        onlinePaymentActive = true,
        onlinePaymentAvailableForCountry = true
    )
    override val childcares = mutableStateOf(listOf(selectedChildcare))

    override val childcareId: Long = 1

    override fun search() {
        // Do nothing
    }

    override val searchField: TextFieldValueHolder = TextFieldValueHolder()
}
