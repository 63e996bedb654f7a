/*
 * Converts the returned BillingProgramDto into a BillingProgram by delegating to the DAO's
 * toBillingProgram, so the update path shares that conversion.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.business.childcares.model.BillingProgram
import com.ralmelor.bc.repository.billing.dto.BillingProgramDto

internal class UpdateBillingProgramMapper(
    private val dao: BillingDAO
) : (BillingProgramDto) -> BillingProgram {
    override fun invoke(toResult: BillingProgramDto): BillingProgram {
        return dao.toBillingProgram(toResult)
    }

}
