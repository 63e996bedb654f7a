/*
 * Supplies sample view models for Compose previews of the invoice transactions screen. The one
 * preview model overrides only its transaction list. Its two entries differ only in date and
 * status, one SUCCESS and one FAILED, so a preview shows both statuses side by side. Every value
 * is an already formatted display string, so no date or currency formatting runs in a preview.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.transactions

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.business.childcares.model.TransactionStatus
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.ChildcareAdminShowInvoiceTransactionsViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.IChildcareAdminShowInvoiceTransactionsViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.PreviewChildcareAdminShowInvoiceTransactionsViewModel
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

/**
 * Typed on the transactions view model interface, so the anonymous subclass of the preview model
 * below is a valid entry.
 */
class PreviewDataProvider: DCThemingPreviewDataProvider<IChildcareAdminShowInvoiceTransactionsViewModel>() {
    /**
     * Returns a single-element list; each element is a separate preview model.
     */
    override fun data(): List<IChildcareAdminShowInvoiceTransactionsViewModel> =
        listOf(
            object : PreviewChildcareAdminShowInvoiceTransactionsViewModel() {

                // mutableStateOf wraps the fixed list in Compose State to match the declared type,
                // and nothing here ever writes to it. Customer and note are empty in both entries,
                // so previews show the blank case for those fields.
                override val transactions: State<List<ChildcareAdminShowInvoiceTransactionsViewModel.TransactionData>> = mutableStateOf(
                    listOf(
                        ChildcareAdminShowInvoiceTransactionsViewModel.TransactionData(
                            date = "Apr 17, 2024",
                            status = TransactionStatus.SUCCESS,
                            type = "Offline Payment",
                            method = "Unknown",
                            paidBy = "Jordan Example",
                            customer = "",
                            note = "",
                            amount = "$0.34",
                            amountWithFee = "$0.34",
                        ),
                        ChildcareAdminShowInvoiceTransactionsViewModel.TransactionData(
                            date = "Apr 18, 2024",
                            status = TransactionStatus.FAILED,
                            type = "Offline Payment",
                            method = "Unknown",
                            paidBy = "Jordan Example",
                            customer = "",
                            note = "",
                            amount = "$0.34",
                            amountWithFee = "$0.34",
                        ),
                    )
                )
            }
        )
}
