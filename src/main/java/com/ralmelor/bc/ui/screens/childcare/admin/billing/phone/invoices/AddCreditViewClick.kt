/*
 * A click callback that opens the add-credit screen for one regular invoice. It passes the stored
 * childcare id and that invoice's id, and has no other effect.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.addcredit.ScreenChildcareAdminInvoiceAddCreditNav

internal class AddCreditViewClick(
  private val nav: BCNavController,
  private val childcareId: Long,
  private val invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData
) : () -> Unit {
  override fun invoke() {
    // with() brings ScreenChildcareAdminInvoiceAddCreditNav into scope so that its
    // gotoInvoiceAddCredit can be called on nav.
    with(ScreenChildcareAdminInvoiceAddCreditNav) { nav.gotoInvoiceAddCredit(childcareId, invoice.id) }
  }
}
