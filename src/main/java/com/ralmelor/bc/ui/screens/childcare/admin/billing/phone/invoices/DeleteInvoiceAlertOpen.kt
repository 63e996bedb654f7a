/*
 * Opens the delete alert by setting the shared Compose Boolean state to true, which composables
 * that read it observe.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import androidx.compose.runtime.MutableState

private class DeleteInvoiceAlertOpen(private val alert: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    alert.value = true
  }
}
