/*
 * A result handler that takes the Unit result and does nothing.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object NotifyInvoiceOverdueResult : Function1<Unit, Unit> {
    override fun invoke(result: Unit) {
    }
}
