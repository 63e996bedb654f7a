package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

// Item type lookup that gives no type for any item.
private object NullItemKey : (Any) -> Any? {
    /**
     * Returns null for every item, so no item gets a type.
     */
    override fun invoke(p1: Any): Any? = null
}
