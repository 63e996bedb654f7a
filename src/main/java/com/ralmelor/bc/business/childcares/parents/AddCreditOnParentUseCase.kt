/*
 * Adds a named credit of the given amount to a parent's account in a childcare by passing every
 * argument to the billing DAO and returning the DAO's Result unchanged; the note may stay null.
 */
package com.ralmelor.bc.business.childcares.parents

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class AddCreditOnParentUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    /**
     * A missing description is sent as an empty one.
     */
    suspend operator fun invoke(
        childcareId: Long,
        parentId: Long,
        creditName: String,
        amount: Float,
        description: String?,
        note: String?
    ): Result<Unit> = billingDAO.addCreditOnParent(childcareId, parentId, creditName, amount, description.orEmpty(), note)
}
