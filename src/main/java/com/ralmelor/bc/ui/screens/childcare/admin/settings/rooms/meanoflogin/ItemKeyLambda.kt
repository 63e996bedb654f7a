package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

// Maps a lazy list index to the key of the item at that index.
class ItemKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * p must be a valid index into items, or this throws.
     */
    override fun invoke(p: Int): Any = key(items[p])
}
