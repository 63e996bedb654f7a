/*
 * Declares a suspending lookup that returns billing programs for one childcare id.
 */
package com.ralmelor.bc.repository.billing

import com.ralmelor.bc.repository.billing.dto.BillingProgramDto

interface IBillingRepository {
    suspend fun getBillingPrograms(childcareId : Long): List<BillingProgramDto>

}
