package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

// Gives the key of the list item at an index.
private class ItemKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index falls outside the items list.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
