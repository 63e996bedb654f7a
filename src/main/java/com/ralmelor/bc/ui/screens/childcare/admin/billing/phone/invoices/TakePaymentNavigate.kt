/*
 * A callback that opens the take-payment screen for one invoice, built from a nav controller, a
 * childcare id and the invoice view data.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment.ScreenChildcareAdminInvoicePaymentNav

internal class TakePaymentNavigate(
    private val nav: BCNavController,
    private val childcareId: Long,
    private val invoice: RegularInvoiceViewData,
) : () -> Unit {
    override fun invoke() {
        // Each invoke reads invoice.id at call time and navigates with it, within the scope of the
        // nav object.
        with(ScreenChildcareAdminInvoicePaymentNav) { nav.gotoInvoicePayment(childcareId = childcareId,
            invoiceId = invoice.id) }
    }
}
