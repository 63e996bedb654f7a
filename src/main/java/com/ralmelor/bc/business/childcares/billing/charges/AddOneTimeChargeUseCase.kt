/*
 * Records a one-time charge for a childcare by passing the kids, name, schedule and charge lines
 * straight to the billing DAO and returning its Result unchanged.
 */
package com.ralmelor.bc.business.childcares.billing.charges

import com.ralmelor.bc.business.childcares.model.Charge
import com.ralmelor.bc.business.childcares.model.InvoiceCreationStatus
import com.ralmelor.bc.business.childcares.model.OneTimeChargeSchedule
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class AddOneTimeChargeUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    /**
     * Status defaults to ACTIVE when the caller omits it, so a draft must pass DRAFT explicitly.
     */
    suspend operator fun invoke(
        childcareId: Long,
        kids: List<Long>,
        name: String,
        schedule: OneTimeChargeSchedule,
        charges: List<Charge>,
        status: InvoiceCreationStatus = InvoiceCreationStatus.ACTIVE
    ): Result<Unit> = billingDAO.addOneTimeCharge(childcareId, kids, name, schedule, charges, status)
}
