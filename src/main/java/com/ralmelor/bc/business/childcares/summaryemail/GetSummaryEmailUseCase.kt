/*
 * Reads a childcare's summary email from the childcare DAO; the result can be null, and callers
 * must handle that case.
 */
package com.ralmelor.bc.business.childcares.summaryemail

import com.ralmelor.bc.business.childcares.model.SummaryEmail
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class GetSummaryEmailUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(childcareId: Long): SummaryEmail? = childcareDAO.getSummaryEmail(childcareId)
}
