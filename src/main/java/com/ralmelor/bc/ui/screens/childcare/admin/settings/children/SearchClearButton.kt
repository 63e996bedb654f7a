package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

/**
 * ## SearchClearButton
 *
 * Provides a search field trailing icon which either focuses the empty search field or
 * clears the search text and refreshes the search results
 *
 * @param vm the [IChildcareChildrenViewModel] that handle search request
 * @param searchFocusRequester the [FocusRequester] used by the search field
 * @param keyboardController the current [SoftwareKeyboardController]
 *
 */
private class SearchClearButton(
    private val vm: IChildcareChildrenViewModel,
    private val searchFocusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = {
                if (vm.search.isBlank()) {
                    // An empty query only gets focus; nothing is cleared or searched.
                    searchFocusRequester.requestFocus()
                } else {
                    // Hiding the keyboard and freeing focus first leaves the field unfocused after
                    // the reset.
                    keyboardController?.hide()
                    searchFocusRequester.freeFocus()
                    vm.search.clear()
                    // Reruns the search so the results match the now empty query.
                    vm.search()
                }
            },
        ) {
            // Uses the same blank check as the click, so the icon shows what a tap will do.
            Icon(
                if (vm.search.isBlank()) {
                    Icons.Filled.Search
                } else {
                    Icons.Filled.Clear
                },
                contentDescription = stringResource(R.string.adminchildcare_settings_children_search),
                tint = MaterialTheme.colorScheme.secondary,
            )
        }
    }
}
