/*
 * Flips a shared expanded flag on each call, so Compose code that reads the flag recomposes.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.runtime.MutableState

private class ToggleExpanded(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
