package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

/**
 * Stateless, so one object serves every invoice.
 */
internal object TakeOfflinePaymentOnSuccess : () -> Unit {
    override fun invoke() {
        // nothing to do on success
    }
}
