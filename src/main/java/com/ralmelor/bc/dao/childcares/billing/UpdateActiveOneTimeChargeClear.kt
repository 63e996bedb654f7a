/*
 * On a successful Unit response, clears the childcare's local charges and then only its UPCOMING
 * invoice list, leaving other invoice kinds in place.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.business.childcares.model.SearchInvoiceKind
import com.ralmelor.bc.repository.http.HttpOk

internal class UpdateActiveOneTimeChargeClear(
    private val dao: BillingDAO,
    private val childcareId: Long
) : (HttpOk<Unit>) -> Unit {
    override fun invoke(it: HttpOk<Unit>) {
        dao.localRepo.clearCharges(childcareId)
        with(dao.localRepo) {
            clearInvoices(childcareId, SearchInvoiceKind.UPCOMING)
        }
    }
}
