package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.billing.dto.InvoiceDto
import com.ralmelor.bc.repository.childcares.dto.ApiListContent

// Ranks each item of the page by its absolute position (index + skip).
class SearchInvoicesRankShift2(
    private val apiContent: ApiListContent<out InvoiceDto>,
    private val skip: Int
) : (List<InvoiceDto>) -> List<InvoiceDto> {
    override fun invoke(list: List<InvoiceDto>): List<InvoiceDto> {
        // Each DTO is changed in place and the same instances are returned. With skip = 40, the
        // third item gets rank 42.
        return apiContent.content.mapIndexed { index, content -> content.apply { rank = index + skip } }
    }

}
