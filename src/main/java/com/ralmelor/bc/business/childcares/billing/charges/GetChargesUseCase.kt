/*
 * Returns a childcare's charges by delegating the lookup to the billing DAO, adding no filtering
 * or ordering of its own.
 */
package com.ralmelor.bc.business.childcares.billing.charges

import com.ralmelor.bc.business.childcares.model.Charge
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class GetChargesUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long): List<Charge> = billingDAO.getCharges(childcareId)
}
