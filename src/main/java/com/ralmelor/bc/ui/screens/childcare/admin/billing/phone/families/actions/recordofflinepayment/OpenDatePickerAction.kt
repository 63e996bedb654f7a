/*
 * Callback that shows the date picker by setting the shared showDatePicker flag to true.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

import androidx.compose.runtime.MutableState

private class OpenDatePickerAction(
    private val showDatePicker: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDatePicker.value = true
    }
}
