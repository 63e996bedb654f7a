/*
 * Shows an additional field's name as plain text in the theme's onBackground colour when invoked
 * from composable code.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class FieldNameLabel(private val field: AddNewParentViewModel.AdditionalField) {
    @Composable
    operator fun invoke() {
        // The field's name is shown exactly as stored, with no formatting or fallback.
        Text(
            text = field.name,
            color = MaterialTheme.colorScheme.onBackground
        )
    }
}
