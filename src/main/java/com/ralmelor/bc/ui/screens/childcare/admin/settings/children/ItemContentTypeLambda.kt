package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

// Gives the content type of the list item at an index.
private class ItemContentTypeLambda(
    private val contentType: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index falls outside the items list.
     */
    override fun invoke(index: Int): Any = contentType(items[index])
}
