/*
 * A callback that sends the user to the invoice edit screen for one regular invoice. Both the
 * childcare id and the invoice id are fixed when it is constructed.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.ScreenChildcareAdminEditInvoiceNav

internal class EditInvoiceNavigate(
  private val nav: BCNavController,
  private val childcareId: Long,
  private val invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData
) : () -> Unit {
  override fun invoke() {
    // with() puts ScreenChildcareAdminEditInvoiceNav in scope so that gotoInvoiceEdition can be
    // called on nav.
    with(ScreenChildcareAdminEditInvoiceNav) { nav.gotoInvoiceEdition(childcareId, invoice.id) }
  }
}
