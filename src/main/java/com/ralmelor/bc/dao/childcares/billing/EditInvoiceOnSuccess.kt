/*
 * After an invoice edit succeeds, invalidates the childcare's cached invoice lists. The response
 * carries no body, and the draft invoice and charge caches are not touched.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.business.childcares.model.SearchInvoiceKind
import com.ralmelor.bc.repository.http.HttpOk

internal class EditInvoiceOnSuccess(
    private val dao: BillingDAO,
    private val childcareId: Long
) : ((HttpOk<Unit>) -> Unit) {

    /**
     * The ALL, OVERDUE and UPCOMING lists are dropped.
     */
    override fun invoke(response: HttpOk<Unit>) {
        // clearInvoices takes a single kind, so there is one call for each of the three kinds.
        dao.localRepo.clearInvoices(
            childcareId,
            SearchInvoiceKind.ALL
        )
        dao.localRepo.clearInvoices(
            childcareId,
            SearchInvoiceKind.OVERDUE
        )
        dao.localRepo.clearInvoices(
            childcareId,
            SearchInvoiceKind.UPCOMING
        )
    }

}
