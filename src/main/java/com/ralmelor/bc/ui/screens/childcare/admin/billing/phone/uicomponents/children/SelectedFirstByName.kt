/*
 * Orders child entries with selected ones first, then by name using case-sensitive
 * String.compareTo. Negating the Boolean comparison puts true before false, so a selected "Zoe"
 * sorts before an unselected "Amy".
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children

internal object SelectedFirstByName : (ChildcareAdminBillingChildSelection, ChildcareAdminBillingChildSelection) -> Int {
    override fun invoke(first: ChildcareAdminBillingChildSelection, second: ChildcareAdminBillingChildSelection): Int {
        val compare_selected = -first.selected.value.compareTo(second.selected.value)
        return if (compare_selected == 0) {
            first.name.compareTo(second.name)
        } else {
            compare_selected
        }
    }
}
