/*
 * Reports whether the list has scrolled near its end.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit

import androidx.compose.foundation.lazy.LazyListState

internal class ReachedBottomCheck(
    private val listState: LazyListState
) : () -> Boolean {
    override fun invoke(): Boolean {
        val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        // With 20 items, a last visible index of 16 gives true; no visible item or index 0 gives
        // false.
        return lastVisibleItem?.index != 0 && (lastVisibleItem?.index ?: Int.MIN_VALUE) >= listState.layoutInfo.totalItemsCount - 4
    }
}
