/*
 * A confirm callback for sending a regular invoice. It resolves the billing invoices actions
 * handler from the Hilt application entry point, calls send with the childcare id, the invoice id
 * and the caller's coroutine scope, and then hides the bottom sheet. No onSuccess is passed.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import android.content.Context

import com.ralmelor.bc.ui.screens.childcare.admin.billing.IoC

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.CoroutineScope

internal class SendInvoiceConfirm(
  private val context: Context,
  private val childcareId: Long,
  private val invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData,
  private val scope: CoroutineScope,
  private val hideBottomSheet: () -> Unit
) : () -> Unit {
  override fun invoke() {
    // The entry point is resolved on each invocation from the application that context leads to.
    EntryPointAccessors.fromApplication(
        context,
        IoC.InvoicesActionsContentProvider::class.java
      )
      .billingInvoicesActionsHandler()
      .send(
        childcareId = childcareId,
        invoiceId = invoice.id,
        scope = scope,
      )
    // Runs once send returns, so the sheet may close before any work send launched in scope has
    // finished.
    hideBottomSheet()
  }
}
