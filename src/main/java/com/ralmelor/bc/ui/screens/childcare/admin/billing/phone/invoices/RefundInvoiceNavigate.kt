/*
 * A callback that opens the refund screen for one regular invoice. It passes the childcare id and
 * the invoice's id, both captured at construction.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund.ScreenChildcareAdminInvoiceRefundNav

internal class RefundInvoiceNavigate(
  private val nav: BCNavController,
  private val childcareId: Long,
  private val invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData
) : () -> Unit {
  override fun invoke() {
    // with() brings ScreenChildcareAdminInvoiceRefundNav into scope so that its gotoInvoiceRefund
    // can be called on nav.
    with(ScreenChildcareAdminInvoiceRefundNav) { nav.gotoInvoiceRefund(childcareId, invoice.id) }
  }
}
