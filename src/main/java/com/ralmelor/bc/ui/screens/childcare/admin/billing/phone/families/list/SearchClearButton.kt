/*
 * Renders an icon button whose click behavior and icon both depend on the view model's search
 * text.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class SearchClearButton(
    private val vm: IChildcareAdminBillingFamiliesViewModel,
    private val searchFocusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) {
    @Composable
    operator fun invoke() {
        // Each recomposition builds a fresh click handler; the icon reads the same searchField
        // that the handler tests, so a search icon means focus and a clear icon means reset.
        IconButton(
            onClick =
                ClearSearchOrFocusAction(
                    vm = vm,
                    searchFocusRequester = searchFocusRequester,
                    keyboardController = keyboardController
                ),
            content = { SearchIconContent(vm)() }
        )
    }
}
