package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

// Maps a lazy list index to the content type of the item at that index.
class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * p must be a valid index into items, or this throws.
     */
    override fun invoke(p: Int): Any? = contentType(items[p])
}
