/*
 * Once a parent's offline payment succeeds, discards that parent's locally stored invoices and the
 * childcare's ALL and OVERDUE invoice lists, ignoring the response body.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.business.childcares.model.SearchInvoiceKind
import com.ralmelor.bc.repository.http.HttpOk
import kotlin.Unit

internal class RecordParentOfflinePaymentCallback(private val dao: BillingDAO, private val childcareId: Long, private val parentId: Long) : Function1<HttpOk<Unit>, Unit> {

    override fun invoke(result: HttpOk<Unit>) {
        dao.localRepo.clearParentInvoices(childcareId, parentId)
        // Both list kinds are cleared, since the payment can change either one.
        dao.localRepo.clearInvoices(childcareId, SearchInvoiceKind.ALL)
        dao.localRepo.clearInvoices(childcareId, SearchInvoiceKind.OVERDUE)
    }
}
