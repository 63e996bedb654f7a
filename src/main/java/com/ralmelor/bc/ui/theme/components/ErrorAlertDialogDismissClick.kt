/*
 * Hides the dialog by setting the shared open flag to false first, then calls the dismiss
 * callback.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.runtime.MutableState

private class ErrorAlertDialogDismissClick(
    private val isOpen: MutableState<Boolean>,
    private val onDismiss: () -> Unit
) : () -> Unit {

    override fun invoke() {
        isOpen.value = false
        onDismiss()
    }

}
