/*
 * Lists a childcare's invoices of the given search kind through the billing DAO. Kind and skip are
 * passed through untouched, with no local filtering.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.business.childcares.model.Invoice
import com.ralmelor.bc.business.childcares.model.SearchInvoiceKind
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class GetInvoicesUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long, kind: SearchInvoiceKind, skip: Int): List<Invoice> =
        billingDAO.getInvoices(childcareId, kind, skip)
}
