/*
 * Holds a mutable list of AdminChildcareNavigation entries, and every override hands straight to
 * ArrayList, so lookups, size and removal behave exactly as in the base list.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation

class BillingNav : ArrayList<AdminChildcareNavigation>() {
    override fun contains(element: AdminChildcareNavigation): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: AdminChildcareNavigation): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AdminChildcareNavigation): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first entry equal to the element, and returns false when there is none;
     * removeAt below throws on an out-of-range index.
     */
    override fun remove(element: AdminChildcareNavigation): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): AdminChildcareNavigation {
        return super.removeAt(index)
    }

}
