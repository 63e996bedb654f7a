/*
 * Compares by ascending rank: a negative result means oldValue has the lower rank, e.g. ranks 3
 * and 5.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.billing.dto.PaginatedContent
import kotlin.comparisons.compareValues

class ParentInvoicesRankComparator<T> : Comparator<PaginatedContent> {
    override fun compare(oldValue: PaginatedContent, newValue: PaginatedContent): Int {
        return compareValues(oldValue.rank, newValue.rank)
    }
}
