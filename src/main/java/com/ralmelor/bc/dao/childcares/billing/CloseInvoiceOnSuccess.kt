/*
 * After an invoice is closed, asks the DAO to clear the regular invoice cache for that childcare
 * and invoice id; the response is not read.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.http.HttpOk

internal class CloseInvoiceOnSuccess(
    private val dao: BillingDAO,
    private val childcareId: Long,
    private val invoiceId: Long
) : ((HttpOk<Unit>) -> Unit) {

    override fun invoke(response: HttpOk<Unit>) {
        dao.clearRegularInvoiceCache(childcareId, invoiceId)
    }

}
