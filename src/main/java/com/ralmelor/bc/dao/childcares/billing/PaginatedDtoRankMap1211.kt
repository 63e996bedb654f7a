package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.billing.dto.PaginatedContent
import com.ralmelor.bc.repository.childcares.dto.ApiListContent

class PaginatedDtoRankMap1211(private val apiContent: ApiListContent<out PaginatedContent>, private val skip: Int) : Function1<List<PaginatedContent>, List<PaginatedContent>> {
    // The incoming list is replaced by the fetched page, each item ranked by its offset from skip.
    override fun invoke(thisMap: List<PaginatedContent>): List<PaginatedContent> {
        // The out projection still lets rank be set through PaginatedContent; skip 40 ranks items
        // 40, 41, 42.
        return apiContent.content.mapIndexed { index, dto -> dto.apply { rank = index + skip } }
    }
}
