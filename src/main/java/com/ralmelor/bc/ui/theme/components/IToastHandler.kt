package com.ralmelor.bc.ui.theme.components

import androidx.compose.runtime.MutableState

/**
 * Shows short messages at the bottom of the screen (see Toast).
 */
interface IToastHandler {
    val toast: MutableState<ToastData?>
    fun show(message: String)
    fun error(message: String)
    fun dismiss()
}
