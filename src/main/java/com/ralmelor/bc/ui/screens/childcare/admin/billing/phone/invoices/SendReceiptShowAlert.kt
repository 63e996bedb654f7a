/*
 * A callback that sets the shared Compose state flag to true; resetting it is left to the state's
 * owner.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import androidx.compose.runtime.MutableState

private class SendReceiptShowAlert(
    private val alert: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        alert.value = true
    }
}
