/*
 * Turns a billing program DTO into the business BillingProgram, leaving all of the mapping to the
 * DAO's toBillingProgram.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.business.childcares.model.BillingProgram
import com.ralmelor.bc.repository.billing.dto.BillingProgramDto

internal class CreateBillingProgramToModel(
    private val dao: BillingDAO
) : ((BillingProgramDto) -> BillingProgram) {

    override fun invoke(dto: BillingProgramDto): BillingProgram =
        dao.toBillingProgram(dto)

}
