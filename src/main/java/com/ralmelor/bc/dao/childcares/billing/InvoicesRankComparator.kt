/*
 * Compares two items by ascending rank, casting each Any argument to the PaginatedContent type T.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.billing.dto.PaginatedContent

internal class InvoicesRankComparator<T : PaginatedContent> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = compareValues((a as T).rank, (b as T).rank)
}
