package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.billing.dto.InvoiceDto
import com.ralmelor.bc.repository.childcares.dto.ApiListContent

class InvoicesDtoPaginatedMap8(private val apiContent: ApiListContent<InvoiceDto>, private val skip: Int) : Function1<List<InvoiceDto>, List<InvoiceDto>> {
    // The incoming list is replaced by the fetched page, each item ranked by its offset from skip.
    override fun invoke(thisMap: List<InvoiceDto>): List<InvoiceDto> {
        // apply mutates the response's own DTOs rather than copies; skip 20 ranks a 3-item page
        // 20, 21, 22.
        return apiContent.content.mapIndexed { index, dto -> dto.apply { rank = index + skip } }
    }
}
