/*
 * A confirm callback for closing a regular invoice. It gets the billing invoices actions handler
 * through a Hilt entry point on the application, asks it to close the invoice within the given
 * coroutine scope, and passes along the action's onSuccess. It then hides the bottom sheet.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import android.content.Context

import com.ralmelor.bc.ui.screens.childcare.admin.billing.IoC

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.CoroutineScope

internal class CloseInvoiceConfirm(
  private val context: Context,
  private val childcareId: Long,
  private val invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData,
  private val scope: CoroutineScope,
  private val action: InvoiceAction.CloseInvoiceAction,
  private val hideBottomSheet: () -> Unit
) : () -> Unit {
  override fun invoke() {
    // The handler is resolved anew from the application behind context on every invocation, not
    // kept in a field.
    EntryPointAccessors.fromApplication(
        context,
        IoC.InvoicesActionsContentProvider::class.java
      )
      .billingInvoicesActionsHandler()
      .close(
        childcareId = childcareId,
        invoiceId = invoice.id,
        scope = scope,
        onSuccess = action.onSuccess
      )
    // This runs as soon as close returns, so any work close launched in scope may still be pending
    // when the sheet disappears.
    hideBottomSheet()
  }
}
