/*
 * Feeds the themed preview provider one model built on the preview base, with no invoice and an
 * empty transaction list.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminInvoiceRefundViewModel>() {
    override fun data(): List<IChildcareAdminInvoiceRefundViewModel> {
        return listOf(object : PreviewChildcareAdminInvoiceRefundViewModel() {
            override val invoice: State<ChildcareAdminInvoiceRefundViewModel.InvoiceData?> = mutableStateOf(null)
            override val transactions: MutableState<List<ChildcareAdminInvoiceRefundViewModel.TransactionData>?> =
                mutableStateOf(emptyList())
        })
    }
}
