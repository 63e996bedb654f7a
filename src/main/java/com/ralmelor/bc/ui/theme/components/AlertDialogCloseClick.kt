/*
 * Runs the caller's close callback first, then sets the shared open flag to false so the dialog
 * hides.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.runtime.MutableState

private class AlertDialogCloseClick(
    private val onClose: () -> Unit,
    private val isOpen: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        onClose()
        isOpen.value = false
    }

}
