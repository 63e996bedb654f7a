/*
 * MainMenuHeaderToggle flips the shared expanded flag at once, so every composable reading that
 * state recomposes.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.runtime.MutableState

private class ToggleExpandedAction(private val expanded: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}

internal fun MainMenuHeaderToggle(expanded: MutableState<Boolean>) = ToggleExpandedAction(expanded)()
