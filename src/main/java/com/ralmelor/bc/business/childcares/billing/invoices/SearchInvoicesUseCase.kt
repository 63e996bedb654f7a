/*
 * Looks up a childcare's invoices matching the search text via the billing DAO, forwarding search
 * and skip without trimming or checking them.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.business.childcares.model.Invoice
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class SearchInvoicesUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long, search: String, skip: Int): List<Invoice> =
        billingDAO.searchInvoices(childcareId, search, skip)
}
