/*
 * A callback that navigates to the record-offline-payment screen for one invoice, using the
 * childcare id and the invoice's id.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment.ScreenChildcareAdminInvoiceRecordOfflinePaymentNav

internal class TakeOfflinePaymentNavigate(
    private val nav: BCNavController,
    private val childcareId: Long,
    private val invoice: RegularInvoiceViewData,
) : () -> Unit {
    override fun invoke() {
        // Only the id is taken from the invoice view data, and the navigation call on nav is made
        // within the scope of the nav object through with.
        with(ScreenChildcareAdminInvoiceRecordOfflinePaymentNav) { nav.gotoInvoiceRecordOfflinePayment(childcareId = childcareId,
            invoiceId = invoice.id) }
    }
}
