/*
 * Composable label that renders a day string supplied by the caller as plain text, unchanged.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class SendInvoiceDayLabel(private val day: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(day)
    }
}
