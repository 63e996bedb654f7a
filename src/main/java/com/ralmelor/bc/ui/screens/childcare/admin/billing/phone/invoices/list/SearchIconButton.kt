/*
 * Toggles between starting a search and cancelling one. The view model's search field decides both
 * the click behaviour and the icon, so the two always agree.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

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

internal class SearchIconButton(
    private val vm: IChildcareAdminInvoicesViewModel,
    private val searchFocusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) {
    @Composable
    operator fun invoke() {
        // Focuses the search field when empty, otherwise clears the search and reloads
        IconButton(onClick = {
            if (vm.searchField.isBlank()) {
                // isBlank treats a whitespace-only field as empty, so it focuses the field rather
                // than clearing it.
                searchFocusRequester.requestFocus()
            } else {
                // Hides the keyboard and releases focus before clearing, so the field is not left
                // focused after it empties. A null controller skips the hide.
                keyboardController?.hide()
                searchFocusRequester.freeFocus()
                vm.searchField.clear()
                // Runs after the clear, so the reload happens once the search text is gone.
                vm.load()
            }
        }) {
            // The content description is the same for the Search and Clear icons.
            Icon(
                imageVector = if (vm.searchField.isBlank()) Icons.Filled.Search else Icons.Filled.Clear,
                contentDescription = stringResource(id = R.string.invoices_search),
                tint = MaterialTheme.colorScheme.secondary,
            )
        }
    }
}
