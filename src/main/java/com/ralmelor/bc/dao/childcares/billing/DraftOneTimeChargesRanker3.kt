/*
 * Ranks the items of an API page by position and hands them back as one-time charge DTOs.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.billing.dto.OneTimeChargeProductDto
import com.ralmelor.bc.repository.billing.dto.PaginatedContent
import com.ralmelor.bc.repository.childcares.dto.ApiListContent

internal class DraftOneTimeChargesRanker3(
    private val apiContent: ApiListContent<*>,
    private val skip: Int
) : ((List<OneTimeChargeProductDto>) -> List<OneTimeChargeProductDto>) {
    /**
     * Each element of apiContent.content is cast to PaginatedContent and given rank index + skip
     * in place. With skip 0, a two-item page gets ranks 0 and 1.
     */
    override fun invoke(source: List<OneTimeChargeProductDto>): List<OneTimeChargeProductDto> =
        apiContent.content.mapIndexed { index, content -> (content as PaginatedContent).apply { rank = index + skip } } as List<OneTimeChargeProductDto>
}
