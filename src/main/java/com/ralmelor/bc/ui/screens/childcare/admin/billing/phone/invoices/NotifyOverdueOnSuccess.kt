/*
 * A private callback object whose empty invoke body makes every call a no-op.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

private object NotifyOverdueOnSuccess : () -> Unit {
  override fun invoke() {

  }
}
