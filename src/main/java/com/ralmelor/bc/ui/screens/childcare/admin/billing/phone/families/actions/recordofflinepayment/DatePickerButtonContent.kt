/*
 * Renders a button labelled to dismiss the date picker; pressing it sets the shared showDatePicker
 * flag to false through DismissDatePickerFromButtonAction.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.ralmelor.bc.ui.theme.components.BCText

private class DatePickerButtonContent(
    private val showDatePicker: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // remember keeps one action instance across recompositions, so the Button gets the same
        // onClick object each time.
        Button(onClick = remember {
            DismissDatePickerFromButtonAction(showDatePicker)
        }) {
            BCText("Dismiss date picker")
        }
    }
}
