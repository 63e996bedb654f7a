/*
 * Maps a list index to a key by applying key to that item.
 */
package com.ralmelor.bc.ui.screens.notifications

internal class ItemKeyLookup(private val key: (Any?) -> Any, private val items: List<*>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
