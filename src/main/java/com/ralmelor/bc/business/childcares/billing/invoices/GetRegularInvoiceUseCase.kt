/*
 * Fetches one regular invoice of a childcare by id from the billing DAO, returning null when the
 * DAO has no such invoice.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.business.childcares.model.Invoice
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class GetRegularInvoiceUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long, id: Long): Invoice.RegularInvoice? =
        billingDAO.getRegularInvoice(childcareId, id)
}
