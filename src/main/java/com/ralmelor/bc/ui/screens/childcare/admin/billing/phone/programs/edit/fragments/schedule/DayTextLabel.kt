/*
 * Composable label that renders the given day number as text with no offset, so 5 shows as 5.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class DayTextLabel(private val day: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(day.toString())
    }
}
