/*
 * Makes every child entry visible again and clears the search text; selected flags stay unchanged.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children

import com.ralmelor.bc.ui.TextFieldValueHolder

internal class SelectAllAndClearSearch(
    private val children: List<ChildcareAdminBillingChildSelection>,
    private val search: TextFieldValueHolder
) : () -> Unit {
    override fun invoke() {
        children.forEach { it.displayed.value = true }
        search.clear()
    }
}
