/*
 * After a billing program is created, empties the childcare's cached billing program list and
 * clears its cached charges. The program DTO in the response is not read here.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.billing.dto.BillingProgramDto
import com.ralmelor.bc.repository.http.HttpOk

internal class CreateBillingProgramOnSuccess(
    private val dao: BillingDAO,
    private val childcareId: Long
) : ((HttpOk<BillingProgramDto>) -> Unit) {

    override fun invoke(response: HttpOk<BillingProgramDto>) {
        // billing program cache
        dao.localRepo.replaceBillingPrograms(
            childcareId,
            emptyList()
        )
        dao.localRepo.clearCharges(childcareId)
    }
}
