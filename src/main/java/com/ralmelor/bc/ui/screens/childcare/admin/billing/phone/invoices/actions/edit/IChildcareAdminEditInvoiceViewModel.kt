/*
 * Declares the state and actions an invoice-editing screen reads from its view model, on top of
 * the billing, HTTP-values, invoice-manager and charge-editing contracts it extends. Screens
 * observe the Compose State values for saving, the loaded invoice and what may be edited, and call
 * load, save and changeParent.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit

import androidx.compose.runtime.State
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.IInvoiceManager
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.IBillingVM
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.IEditChargeVM

interface IChildcareAdminEditInvoiceViewModel : IBillingVM, IBCHttpValues, IInvoiceManager, IEditChargeVM {
    val saving: State<Boolean>
    val childcareId: Long
    val invoice: State<ChildcareAdminEditInvoiceViewModel.InvoiceData?>
    val editable: State<Boolean>
    val parentEditable: State<Boolean>
    val parentNotEditableMessage: State<String?>
    val dueDateEditable: State<Boolean>

    fun load()
    fun save(nav: BCNavController)
    fun changeParent()
}
