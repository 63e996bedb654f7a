/*
 * Holds a mutable list of AdminChildcareNavigation entries. Every overridden member only calls the
 * ArrayList version, so the list behaves just like a plain ArrayList.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation

class SettingsNav : ArrayList<AdminChildcareNavigation>(){

    override val size: Int
        get() = super.size

    override fun contains(element: AdminChildcareNavigation): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: AdminChildcareNavigation): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AdminChildcareNavigation): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first entry that is equal to the element, and returns false when there is
     * none.
     */
    override fun remove(element: AdminChildcareNavigation): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException when the index is outside 0 until size.
     */
    override fun removeAt(index: Int): AdminChildcareNavigation {
        return super.removeAt(index)
    }
}
