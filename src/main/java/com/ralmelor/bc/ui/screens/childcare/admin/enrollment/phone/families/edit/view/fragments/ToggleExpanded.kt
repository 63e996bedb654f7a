/*
 * Callback that flips the shared expanded flag, so repeated calls alternate it between true and
 * false.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.runtime.MutableState

private class ToggleExpanded(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
