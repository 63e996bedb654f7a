/*
 * Reads one billing program of a childcare from the billing DAO by id; null means the DAO returned
 * no program.
 */
package com.ralmelor.bc.business.childcares.billing.programs

import com.ralmelor.bc.business.childcares.model.BillingProgram
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class GetBillingProgramUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long, programId: Long): BillingProgram? =
        billingDAO.getBillingProgram(childcareId, programId)
}
