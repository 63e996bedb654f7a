/*
 * Callback that sets the shared delete-dialog flag to true; calling it again while the flag is
 * already true changes nothing.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.runtime.MutableState

private class ShowDeleteParentDialog(
    private val deleteParentDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        deleteParentDialog.value = true
    }
}
