/*
 * Gives the theming preview infrastructure one fake view model whose invoice summary is already
 * filled in. The screen renders as if load() had finished, with a balance of 100 and a matching
 * pre-formatted label, and no use case is ever called.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.addcredit

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminInvoiceAddCreditViewModel>() {
    override fun data(): List<IChildcareAdminInvoiceAddCreditViewModel> {
        return listOf(
            object : PreviewChildcareAdminInvoiceAddCreditViewModel() {
                // balanceLabel is written by hand rather than built with toCurrencyLabel, so it
                // must be kept in step with balance when either one changes.
                override val invoice: State<ChildcareAdminInvoiceAddCreditViewModel.InvoiceData?> = mutableStateOf(
                    ChildcareAdminInvoiceAddCreditViewModel.InvoiceData(
                        number = "INV-0001",
                        parent = "Parent",
                        balance = 100f,
                        balanceLabel = "$100.00"
                    )
                )
            }
        )
    }
}
