/*
 * Behaves like HidePicker: it sets the shared showPicker state to false, whatever its previous
 * value.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.runtime.MutableState

class HidePicker2(
    private val showPicker: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        showPicker.value = false
    }
}
