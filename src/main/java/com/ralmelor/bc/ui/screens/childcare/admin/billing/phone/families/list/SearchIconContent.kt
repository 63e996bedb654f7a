/*
 * Draws the search icon, choosing its glyph from the view model's search text and tinting it with
 * the theme's secondary color.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

class SearchIconContent(
    private val vm: IChildcareAdminBillingFamiliesViewModel
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector =
                if (vm.searchField.isBlank()) {
                    Icons.Filled.Search
                } else {
                    Icons.Filled.Clear
                },
            contentDescription = stringResource(R.string.invoices_search),
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}
