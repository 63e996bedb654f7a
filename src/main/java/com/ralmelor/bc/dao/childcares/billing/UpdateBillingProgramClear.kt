/*
 * After a successful update, replaces the childcare's local billing programs with an empty list,
 * dropping every program rather than patching one.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.billing.dto.BillingProgramDto
import com.ralmelor.bc.repository.http.HttpOk

internal class UpdateBillingProgramClear(
    private val dao: BillingDAO,
    private val childcareId: Long
) : (HttpOk<BillingProgramDto>) -> Unit {
    override fun invoke(it: HttpOk<BillingProgramDto>) {
        dao.localRepo.replaceBillingPrograms(childcareId, listOf())
    }
}
