/*
 * Gives fixed defaults for the create-invoice view model contract, with no logic behind them. It
 * sets USD currency, marks charges, schedule and children as editable, and starts with no charges
 * error and no headers. Every action here does nothing and each validator passes. The class is
 * abstract, so subclasses must supply the invoice and any other member not given here.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.ChildcareAdminBillingChildSelection
import java.util.Currency

abstract class PreviewChildcareAdminCreateInvoiceViewModel : IChildcareAdminCreateInvoiceViewModel {

    /**
     * Currency is fixed to USD whatever the device locale.
     */
    override val currency: Currency = Currency.getInstance("USD")
    override val activeOTCEdition: State<Boolean> = mutableStateOf(false)
    override val saving: MutableState<Boolean> = mutableStateOf(false)
    override val savingDraft: MutableState<Boolean> = mutableStateOf(false)
    override val chargesError: MutableState<String?> = mutableStateOf(null)
    override val chargesEditable: State<Boolean> = mutableStateOf(true)
    /**
     * Null matches chargesEditable being true, since there is no reason to explain a lock.
     */
    override val chargesNotEditableCause: State<String?> = mutableStateOf(null)
    override val scheduleEditable: State<Boolean> = mutableStateOf(true)
    override val childrenEditable: MutableState<Boolean> = mutableStateOf(true)

    override fun headers(): Map<String, String> = emptyMap()

    /**
     * Loading does nothing, so no state here changes after construction.
     */
    override fun load() {}

    /**
     * Both save actions ignore the navigation controller, so calling them never navigates or
     * toggles the saving flags.
     */
    override fun saveAsDraft(nav: BCNavController) {}

    override fun saveAndActivate(nav: BCNavController) {}

    override fun pickCharge(charge: EditChargeVMActions.ChildcareBillingEditChargeData) = Unit
    override fun removeEditingCharge(charge: EditChargeVMActions.ChildcareBillingEditChargeData) = Unit
    /**
     * These validators return true unconditionally, so any schedule, any charge and any children
     * list, even an empty one, passes.
     */
    override fun validateSchedule() = true
    override fun startEditSchedule() = Unit
    override fun validateChildren(children: List<ChildcareAdminBillingChildSelection>) = true
    override fun validateCharge(charge: EditChargeVMActions.ChildcareBillingEditChargeData): Boolean = true

}
