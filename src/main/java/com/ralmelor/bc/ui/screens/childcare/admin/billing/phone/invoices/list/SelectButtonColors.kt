/*
 * Composable colour factory for the tab buttons. Every button keeps the surface container colour,
 * and only the content colour changes: primary when selected, onBackground otherwise.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val SelectButtonColors: @Composable (selected: Boolean) -> ButtonColors = { selected ->
    ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = if (selected) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onBackground
        }
    )
}
