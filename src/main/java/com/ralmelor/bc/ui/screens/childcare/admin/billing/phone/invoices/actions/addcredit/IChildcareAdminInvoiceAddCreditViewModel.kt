/*
 * Sets out what the add-credit screen reads and calls: an observable invoice summary and saving
 * flag, four editable text holders, load() to fetch the invoice, and addCredit() to check and
 * submit using the given controller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.addcredit

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

interface IChildcareAdminInvoiceAddCreditViewModel {
    val invoice: State<ChildcareAdminInvoiceAddCreditViewModel.InvoiceData?>
    val creditName: TextFieldValueHolder
    val amount: TextFieldValueHolder
    val description: TextFieldValueHolder
    val note: TextFieldValueHolder
    val saving: State<Boolean>

    fun load()
    fun addCredit(nav: BCNavController)
}
