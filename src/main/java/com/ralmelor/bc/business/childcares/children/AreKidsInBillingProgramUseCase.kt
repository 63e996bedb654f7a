/*
 * Returns true only when every given kid id appears in the childcare's list of kids in billing
 * programs; an empty kidIds list returns true.
 */
package com.ralmelor.bc.business.childcares.children

import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class AreKidsInBillingProgramUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long, kidIds: List<Long>): Boolean =
        billingDAO.getKidsInBillingPrograms(childcareId).let { kidsInPrograms ->
            kidIds.all { kidsInPrograms.contains(it) }
        }

}
