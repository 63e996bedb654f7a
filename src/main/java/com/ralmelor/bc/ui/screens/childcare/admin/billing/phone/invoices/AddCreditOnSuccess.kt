/*
 * A no-argument callback object whose invoke body is empty, so calling it has no effect.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

internal object AddCreditOnSuccess : () -> Unit {
  override fun invoke() {

  }
}
