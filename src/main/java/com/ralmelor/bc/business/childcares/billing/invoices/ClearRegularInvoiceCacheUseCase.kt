/*
 * Asks the billing DAO to clear its cached regular invoice for one childcare and invoice id, and
 * returns nothing.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class ClearRegularInvoiceCacheUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long, invoiceId: Long) {
        billingDAO.clearRegularInvoiceCache(childcareId, invoiceId)
    }
}
