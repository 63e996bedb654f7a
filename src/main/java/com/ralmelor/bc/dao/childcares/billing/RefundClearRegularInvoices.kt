/*
 * On a successful Unit response, ignores the body and clears that childcare's regular invoices
 * through the DAO.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.http.HttpOk

internal class RefundClearRegularInvoices(
    private val dao: BillingDAO,
    private val childcareId: Long
) : (HttpOk<Unit>) -> Unit {
    override fun invoke(it: HttpOk<Unit>) {
        dao.clearRegularInvoices(childcareId)
    }
}
