/*
 * Opens the delete-child confirmation dialog when invoked by setting the shared dialog flag to
 * true.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.runtime.MutableState

internal class ChildrenChildOpenDeleteDialog(private val deleteParentDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        deleteParentDialog.value = true
    }
}
