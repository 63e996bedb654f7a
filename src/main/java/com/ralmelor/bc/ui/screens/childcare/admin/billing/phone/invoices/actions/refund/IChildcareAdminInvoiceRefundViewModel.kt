/*
 * Declares what the invoice refund screen reads and calls: the invoice and its transactions as
 * observable state, a saving flag, a note field and a selection error, plus actions to pick a
 * transaction, load data and submit the refund.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareInformation

interface IChildcareAdminInvoiceRefundViewModel : IChildcareInformation {
    val childcareId: Long
    val invoice: State<ChildcareAdminInvoiceRefundViewModel.InvoiceData?>
    /**
     * This is MutableState, unlike the read-only State members, so holders of the interface can
     * replace the transaction list directly.
     */
    val transactions: MutableState<List<ChildcareAdminInvoiceRefundViewModel.TransactionData>?>
    val saving: State<Boolean>
    val note: TextFieldValueHolder
    val transactionSelectionError: State<String?>

    fun selectTransaction(transaction: ChildcareAdminInvoiceRefundViewModel.TransactionData)
    fun load()
    fun refund(nav: BCNavController)
}
