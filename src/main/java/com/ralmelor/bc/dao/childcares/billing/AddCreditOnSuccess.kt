/*
 * After a successful credit request, asks the DAO to clear the childcare's regular invoices; the
 * response itself is never read.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.http.HttpOk

internal class AddCreditOnSuccess(
    private val dao: BillingDAO,
    private val childcareId: Long
) : ((HttpOk<Unit>) -> Unit) {

    override fun invoke(response: HttpOk<Unit>) {
        dao.clearRegularInvoices(childcareId)
    }

}
