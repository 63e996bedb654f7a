/*
 * Hides the dialog by setting the shared open flag to false first, then runs the confirm action.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.runtime.MutableState

private class ConfirmDialogConfirmClick(
    private val isOpen: MutableState<Boolean>,
    private val confirmAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        isOpen.value = false
        confirmAction()
    }

}
