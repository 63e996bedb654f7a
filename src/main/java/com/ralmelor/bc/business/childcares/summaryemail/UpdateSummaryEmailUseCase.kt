/*
 * Sends a childcare's summary email to the DAO and returns its Result, which carries a
 * SummaryEmail back rather than Unit, so callers get the DAO's version.
 */
package com.ralmelor.bc.business.childcares.summaryemail

import com.ralmelor.bc.business.childcares.model.SummaryEmail
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class UpdateSummaryEmailUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(childcareId: Long, summaryEmail: SummaryEmail): Result<SummaryEmail> =
        childcareDAO.updateSummaryEmail(childcareId, summaryEmail)
}
