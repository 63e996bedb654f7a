/*
 * Reads a draft invoice, which the billing DAO gives back as a one-time charge product looked up
 * by the invoice id, or null when none is found.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.business.childcares.model.OneTimeChargeProduct
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class GetDraftInvoiceUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long, invoiceId: Long): OneTimeChargeProduct? =
        billingDAO.getOneTimeCharge(childcareId, invoiceId)
}
