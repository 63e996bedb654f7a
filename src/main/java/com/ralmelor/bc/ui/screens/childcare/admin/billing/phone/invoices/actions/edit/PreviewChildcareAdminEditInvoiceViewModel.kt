/*
 * Supplies fixed, inert values for the edit-invoice view model so Compose previews can render
 * without loading anything, while subclasses still provide the invoice and charge members.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions
import java.util.Currency

abstract class PreviewChildcareAdminEditInvoiceViewModel : IChildcareAdminEditInvoiceViewModel {
    override val childcareId: Long = 1L
    /**
     * Backed by mutableStateOf but exposed as read-only State, so nothing can change it through
     * this type.
     */
    override val saving: State<Boolean> = mutableStateOf(false)
    override val currency: Currency = Currency.getInstance("USD")
    override val chargesError: MutableState<String?> = mutableStateOf(null)
    override val chargesEditable: MutableState<Boolean> = mutableStateOf(true)
    override val canDeleteInvoices: MutableState<Boolean> = mutableStateOf(false)
    override val editable: State<Boolean> = mutableStateOf(true)
    override val parentEditable: State<Boolean> = mutableStateOf(true)
    override val dueDateEditable: State<Boolean> = mutableStateOf(true)
    override val chargesNotEditableCause: State<String?> = mutableStateOf(null)
    override val parentNotEditableMessage: State<String?> = mutableStateOf(null)
    /**
     * Returns true for any charge, so validation never rejects one in previews.
     */
    override fun validateCharge(charge: EditChargeVMActions.ChildcareBillingEditChargeData): Boolean = true
    override fun pickCharge(charge: EditChargeVMActions.ChildcareBillingEditChargeData) {}
    override fun removeEditingCharge(charge: EditChargeVMActions.ChildcareBillingEditChargeData) {}

    /**
     * No headers, plus no-op load, save and changeParent, keep previews from touching the network
     * or navigation.
     */
    override fun headers(): Map<String, String> = mapOf()
    override fun load() {}
    override fun save(nav: BCNavController) {}
    override fun changeParent() {}
}
