package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

/**
 * Stateless, so one object serves every invoice.
 */
private object SendReceiptOnSuccess : () -> Unit {
    override fun invoke() {
        // nothing to do on success
    }
}
