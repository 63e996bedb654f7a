/*
 * Serves as a confirm callback: it looks up the invoices actions handler through a Hilt entry
 * point and starts sending the receipt for the given invoice in the supplied scope.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import android.content.Context

import com.ralmelor.bc.ui.screens.childcare.admin.billing.IoC
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.CoroutineScope

internal class SendReceiptAlertConfirm(
    private val context: Context,
    private val childcareId: Long,
    private val invoice: RegularInvoiceViewData,
    private val scope: CoroutineScope,
    private val hideBottomSheet: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        EntryPointAccessors
            .fromApplication(
                context,
                IoC.InvoicesActionsContentProvider::class.java
            )
            .billingInvoicesActionsHandler()
            .sendReceipt(
                childcareId = childcareId,
                invoiceId = invoice.id,
                scope = scope,
            )
        // Runs as soon as sendReceipt returns, before the launched send finishes, so the sheet is
        // hidden whatever the outcome.
        hideBottomSheet()
    }
}
