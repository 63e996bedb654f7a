/*
 * Contract for a screen that lists an invoice's transactions as observable Compose state, filled
 * by calling load.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.IBillingVM

interface IChildcareAdminShowInvoiceTransactionsViewModel : IBillingVM {
    val transactions: State<List<ChildcareAdminShowInvoiceTransactionsViewModel.TransactionData>>

    fun load()
}
