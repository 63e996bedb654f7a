/*
 * Fills a lazy column with one row per parent from the view model's parents state, drawing each
 * row through ParentItemContent.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.foundation.lazy.LazyListScope

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

class ParentsListBuilder(
  private val vm: IChildcareParentsViewModel,
  private val nav: BCNavController
) : (LazyListScope) -> Unit {
  override operator fun invoke(lazyColumn: LazyListScope) = with(lazyColumn) {
    // The count and the row content share this single read, so row indexes match the list.
    val items = vm.parents.value
    val itemContent = ParentItemContent(items, nav, vm)
    items(
        count = items.size,
        key = null,
        contentType = ItemContentTypeAt(NullContentType, items),
        itemContent = { index -> itemContent(this, index) })
  }
}
