/*
 * After a successful one-time charge update, clears the childcare's local draft invoices and
 * charges. When the product's state is ACTIVE, it also clears the ALL, UPCOMING and OVERDUE
 * invoice lists.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.business.childcares.model.OneTimeChargeProduct
import com.ralmelor.bc.business.childcares.model.SearchInvoiceKind
import com.ralmelor.bc.repository.http.HttpOk

internal class UpdateOneTimeChargeClear(
    private val dao: BillingDAO,
    private val childcareId: Long,
    private val invoice: OneTimeChargeProduct
) : (HttpOk<Unit>) -> Unit {
    override fun invoke(it: HttpOk<Unit>) {
        with(dao.localRepo) {
            clearDraftInvoices(childcareId)
        }

        dao.localRepo.clearCharges(childcareId)

        // Exact string comparison, so any other spelling or casing skips the invoice-list clears.
        if (invoice.state == "ACTIVE") {
            with(dao.localRepo) {
                clearInvoices(childcareId, SearchInvoiceKind.ALL)
                clearInvoices(childcareId, SearchInvoiceKind.UPCOMING)
                clearInvoices(childcareId, SearchInvoiceKind.OVERDUE)
            }
        }
    }
}
