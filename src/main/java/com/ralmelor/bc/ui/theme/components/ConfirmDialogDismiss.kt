/*
 * A callable that closes a dialog by setting its shared open state to false.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.runtime.MutableState

internal class ConfirmDialogDismiss(private val open: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        open.value = false
    }
}
