/*
 * Adapts a per-item key function to index-based lookup; an out-of-range index throws.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

class ItemKeyAt(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
  override operator fun invoke(index: Int): Any = key(items[index])
}
