/*
 * Renders the child's overflow menu with a single item whose click opens the delete-child
 * confirmation by setting the shared dialog flag.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ChildrenChildMenu(private val deleteParentDialog: MutableState<Boolean>) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        // remember keyed on the dialog state keeps one click handler across recompositions and
        // builds a new one only when a different state object is passed in.
        DropdownMenuItem(text = { Text(text = "Delete this child") }, onClick = remember(deleteParentDialog) { ChildrenChildOpenDeleteDialog(deleteParentDialog) })
    }
}
