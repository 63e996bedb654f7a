package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

// Default content type for lazy list items: none.
object NullItemKey: (Any?) -> Any? {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(p: Any?): Any? = null
}
