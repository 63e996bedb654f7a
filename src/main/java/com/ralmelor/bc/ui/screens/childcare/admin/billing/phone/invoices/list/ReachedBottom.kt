package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.foundation.lazy.LazyListState

/**
 * Example: with 20 items, the last visible index must be at least 16. With no visible items, the
 * result is false.
 */
internal fun reachedBottom(listState: LazyListState): () -> Boolean =
    {
        val lastItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        // If the last item w/ index 0 and there's only one that means that we don't have more
        // items.
        val reachedLastItem = (lastItem?.index != 0 && (lastItem?.index ?: Int.MIN_VALUE) >=
                listState.layoutInfo.totalItemsCount - 4)

        reachedLastItem
    }
