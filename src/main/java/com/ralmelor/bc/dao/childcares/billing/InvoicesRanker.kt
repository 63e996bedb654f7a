/*
 * Gives each invoice on an API page a rank from its position and returns the page's items as
 * invoice DTOs.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.billing.dto.InvoiceDto
import com.ralmelor.bc.repository.billing.dto.PaginatedContent
import com.ralmelor.bc.repository.childcares.dto.ApiListContent

internal class InvoicesRanker(
    private val apiContent: ApiListContent<*>,
    private val skip: Int
) : ((List<InvoiceDto>) -> List<InvoiceDto>) {
    /**
     * Each item in apiContent.content has its rank set in place to index + skip. For example, skip
     * 10 ranks a three-item page 10, 11 and 12.
     */
    override fun invoke(source: List<InvoiceDto>): List<InvoiceDto> =
        apiContent.content.mapIndexed { index, content -> (content as PaginatedContent).apply { rank = index + skip } } as List<InvoiceDto>
}
