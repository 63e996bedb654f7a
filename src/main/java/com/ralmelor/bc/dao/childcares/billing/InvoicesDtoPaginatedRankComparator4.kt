/*
 * Orders paginated items by ascending rank, the skip-plus-index value set by the paginated maps.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.billing.dto.PaginatedContent
import kotlin.comparisons.compareValues

class InvoicesDtoPaginatedRankComparator4<T> : Comparator<PaginatedContent> {
    override fun compare(a: PaginatedContent, b: PaginatedContent): Int {
        // compareValues puts a null rank before any non-null one.
        return compareValues(a.rank, b.rank)
    }
}
