/*
 * Implements a no-argument click handler that either focuses the search field or resets it,
 * depending on the view model's current search text.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class ClearSearchOrFocusAction(
    private val vm: IChildcareAdminBillingFamiliesViewModel,
    private val searchFocusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    // Focuses an empty search field, otherwise clears the search and runs it again.
    override operator fun invoke() {
        if (vm.searchField.isBlank()) {
            searchFocusRequester.requestFocus()
        } else {
            // The keyboard and focus are released before clearing; a null keyboard controller just
            // skips hiding.
            keyboardController?.hide()
            searchFocusRequester.freeFocus()
            vm.searchField.clear()
            vm.search()
        }
    }
}
