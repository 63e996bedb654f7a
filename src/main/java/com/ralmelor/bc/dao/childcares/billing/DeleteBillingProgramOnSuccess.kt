/*
 * After a billing program is deleted, replaces the childcare's cached billing programs with an
 * empty list. Cached charges are left untouched, unlike on creation.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.http.HttpOk

internal class DeleteBillingProgramOnSuccess(
    private val dao: BillingDAO,
    private val childcareId: Long
) : ((HttpOk<Unit>) -> Unit) {

    override fun invoke(response: HttpOk<Unit>) {
        dao.localRepo.replaceBillingPrograms(
            childcareId,
            emptyList()
        )
    }

}
