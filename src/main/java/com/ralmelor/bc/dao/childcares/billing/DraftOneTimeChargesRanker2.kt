/*
 * Stamps a rank on each item of an API page and returns those same items as one-time charge DTOs.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.billing.dto.OneTimeChargeProductDto
import com.ralmelor.bc.repository.billing.dto.PaginatedContent
import com.ralmelor.bc.repository.childcares.dto.ApiListContent

internal class DraftOneTimeChargesRanker2(
    private val apiContent: ApiListContent<*>,
    private val skip: Int
) : ((List<OneTimeChargeProductDto>) -> List<OneTimeChargeProductDto>) {
    /**
     * The result is built from apiContent.content, and each item is changed in place to rank =
     * index + skip. For example, skip 20 over three items gives ranks 20, 21 and 22.
     */
    override fun invoke(source: List<OneTimeChargeProductDto>): List<OneTimeChargeProductDto> =
        apiContent.content.mapIndexed { index, content -> (content as PaginatedContent).apply { rank = index + skip } } as List<OneTimeChargeProductDto>
}
