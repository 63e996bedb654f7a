/*
 * Composable label that shows a zero-based day index as a one-based number.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class DayNumberLabel(private val day: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Adds one before display, so index 0 shows as 1.
        Text((day + 1).toString())
    }
}
