/*
 * Callback that hides a picker by setting the shared showPicker state to false.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.runtime.MutableState

class HidePicker(
    private val showPicker: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        showPicker.value = false
    }
}
