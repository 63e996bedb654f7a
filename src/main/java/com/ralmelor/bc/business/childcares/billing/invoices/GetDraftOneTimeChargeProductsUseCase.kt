/*
 * Fetches draft one-time charge products for a childcare from the billing DAO, forwarding the skip
 * count unchanged for the DAO to apply.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.business.childcares.model.OneTimeChargeProduct
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class GetDraftOneTimeChargeProductsUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long, skip: Int): List<OneTimeChargeProduct> =
        billingDAO.getDraftOneTimeCharges(childcareId, skip)
}
