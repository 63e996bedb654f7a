package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.billing.dto.PaginatedContent

// Orders paginated items by their rank.
class SearchInvoicesRankComparator<T : PaginatedContent> : Comparator<T> {
    /**
     * Sorts ascending by rank. Equal ranks return 0, so a stable sort keeps their order.
     */
    override fun compare(o1: T, o2: T): Int = compareValues(o1.rank, o2.rank)
}
