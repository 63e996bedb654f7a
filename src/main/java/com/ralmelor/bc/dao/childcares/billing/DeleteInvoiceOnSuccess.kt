/*
 * After an invoice is deleted, clears the childcare's cached ALL, OVERDUE and UPCOMING invoice
 * lists, one call per kind. Draft invoices and charges stay cached.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.business.childcares.model.SearchInvoiceKind
import com.ralmelor.bc.repository.http.HttpOk

internal class DeleteInvoiceOnSuccess(
    private val dao: BillingDAO,
    private val childcareId: Long
) : ((HttpOk<Unit>) -> Unit) {

    override fun invoke(response: HttpOk<Unit>) {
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
