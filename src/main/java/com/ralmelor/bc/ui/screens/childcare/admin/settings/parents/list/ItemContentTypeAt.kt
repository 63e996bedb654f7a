package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

/**
 * Adapts a per-item content-type function to the index-based form lazy lists use, via
 * items[index].
 */
class ItemContentTypeAt(private val contentType: (Any) -> Any?, private val items: List<Any>) :
    (Int) -> Any? {
  override operator fun invoke(index: Int): Any? = contentType(items[index])
}
