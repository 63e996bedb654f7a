/*
 * Converts a SummaryEmailDto into a SummaryEmail by calling toSummaryEmail with the ChildcareDAO
 * as implicit receiver.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.SummaryEmail
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailDto

//region SummaryEmailMapper
internal class SummaryEmailMapper(private val dao: ChildcareDAO) : (SummaryEmailDto) -> SummaryEmail {
    override fun invoke(summaryEmailDto: SummaryEmailDto): SummaryEmail {
        return with(dao) { summaryEmailDto.toSummaryEmail() }
    }
}
//endregion
