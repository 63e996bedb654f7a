/*
 * Deletes one billing program of a childcare by id through the billing DAO and returns the DAO's
 * Result, with no payload on success.
 */
package com.ralmelor.bc.business.childcares.billing.programs

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class DeleteBillingProgramUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long, billingProgramId: Long): Result<Unit> =
        billingDAO.deleteBillingProgram(childcareId, billingProgramId)
}
