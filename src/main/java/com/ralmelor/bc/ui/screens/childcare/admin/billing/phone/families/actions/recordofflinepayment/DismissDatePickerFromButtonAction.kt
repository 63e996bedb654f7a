/*
 * Button click callback that hides the date picker by setting the shared showDatePicker flag to
 * false.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

import androidx.compose.runtime.MutableState

internal class DismissDatePickerFromButtonAction(
    private val showDatePicker: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDatePicker.value = false
    }
}
