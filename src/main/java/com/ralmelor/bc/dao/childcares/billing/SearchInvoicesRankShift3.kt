package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.billing.dto.InvoiceDto
import com.ralmelor.bc.repository.childcares.dto.ApiListContent

// Ranks each item of the page by its absolute position (index + skip).
class SearchInvoicesRankShift3(
    private val apiContent: ApiListContent<out InvoiceDto>,
    private val skip: Int
) : (List<InvoiceDto>) -> List<InvoiceDto> {
    override fun invoke(invoiceDtos: List<InvoiceDto>): List<InvoiceDto> {
        // Ranks are absolute and are set on the existing DTOs. With skip = 20, index 0 becomes
        // rank 20 and index 5 becomes rank 25.
        return apiContent.content.mapIndexed { index, content -> content.apply { rank = index + skip } }
    }
}
