/*
 * Holds the one current toast as Compose state, one instance per injection graph; show, error and
 * dismiss each replace the value, so only the latest message shows.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ToastHandler @Inject constructor() : IToastHandler {
    /**
     * Starts null, so nothing shows until show or error.
     */
    override val toast: MutableState<ToastData?> = mutableStateOf(null)

    override fun show(message: String) {
        this.toast.value = ToastData(message)
    }

    override fun error(message: String) {
        this.toast.value = ToastData(message, true)
    }

    override fun dismiss() {
        this.toast.value = null
    }
}
