/*
 * Dropdown entry labelled "Delete parent" whose click sets the shared dialog flag to true, the
 * same effect as ShowDeleteParentDialog.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class DeleteParentMenuItem(
    private val deleteParentDialog: MutableState<Boolean>,
) {
    @Composable
    fun ColumnScope.Content() {
        DropdownMenuItem(
            text = { Text("Delete parent") },
            onClick = { deleteParentDialog.value = true }
        )
    }
}
