/*
 * Supplies a single preview view model to the themed preview framework. It does this with an
 * anonymous subclass that fills in the two members the base leaves abstract.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminInvoiceRecordOfflinePaymentViewModel>() {
    override fun data() = listOf(object : PreviewChildcareAdminInvoiceRecordOfflinePaymentViewModel() {

        // A val may narrow State to non-null MutableState; balanceLabel is a preformatted string,
        // separate from the numeric balance.
        override val invoice: MutableState<ChildcareAdminInvoiceRecordOfflinePaymentViewModel.InvoiceData> = mutableStateOf(
            ChildcareAdminInvoiceRecordOfflinePaymentViewModel.InvoiceData(
                number = "INV-1234",
                parent = "Jane Sample",
                balance = 12.34f,
                balanceLabel = "$12.34"
            )
        )

        override val dateLabel = "Apr 10, 2024"
    })
}
