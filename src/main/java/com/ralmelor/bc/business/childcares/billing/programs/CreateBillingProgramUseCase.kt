/*
 * Creates a billing program in a childcare through the billing DAO and returns the DAO's Result,
 * which on success carries a BillingProgram as the DAO gives it back.
 */
package com.ralmelor.bc.business.childcares.billing.programs

import com.ralmelor.bc.business.childcares.model.BillingProgram
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class CreateBillingProgramUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long, billingProgram: BillingProgram): Result<BillingProgram> =
        billingDAO.createBillingProgram(childcareId, billingProgram)
}
