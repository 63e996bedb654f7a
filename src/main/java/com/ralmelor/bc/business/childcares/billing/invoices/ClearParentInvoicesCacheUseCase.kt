/*
 * Asks the billing DAO to clear the cached invoices of one parent in one childcare; nothing is
 * returned to check.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class ClearParentInvoicesCacheUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long, parentId: Long) {
        billingDAO.clearParentInvoicesCache(childcareId, parentId)
    }
}
