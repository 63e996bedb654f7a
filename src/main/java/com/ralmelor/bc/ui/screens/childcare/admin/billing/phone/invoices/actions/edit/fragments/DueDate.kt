/*
 * Composable extension on the edit-invoice view model that draws the invoice's due-date row as one
 * full-width button with a label and the current due text. When the receiver's dueDateEditable is
 * true, tapping the button opens a Material3 date picker dialog bound to the invoice's dueDate
 * picker state. Whether the dialog is shown is held in local remembered state. The picker writes
 * the user's selection straight into that shared state, so closing the dialog commits nothing
 * itself.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.ChildcareAdminEditInvoiceViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.IChildcareAdminEditInvoiceViewModel
import com.ralmelor.bc.ui.theme.components.AutoSizeConstraint
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

@ExperimentalMaterial3Api
@Composable
fun IChildcareAdminEditInvoiceViewModel.DueDate(
    invoice: ChildcareAdminEditInvoiceViewModel.InvoiceData
) {
    // The first padding sits outside the background, leaving a 15dp gap below it; the later 10dp
    // padding sits inside the background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 0.dp, bottom = 15.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // remember keeps this flag across recompositions, but unlike rememberSaveable it resets to
        // false when the composable is recreated.
        val showDatePicker = remember { mutableStateOf(false) }
        if (showDatePicker.value) {
            // Dismissing and OK both only hide the dialog; the DatePicker has already stored any
            // selection in invoice.dueDate, so a date picked before tapping outside stays chosen
            // too.
            DatePickerDialog(onDismissRequest = { showDatePicker.value = false },
                confirmButton = {
                    Button(onClick = { showDatePicker.value = false }) {
                        BCText(text = stringResource(R.string.common_ok))
                    }
                },
                content = {
                    DatePicker(state = invoice.dueDate)
                }
            )
        }
        // onClick checks the flag again, so the dialog only opens while editing is allowed.
        BCBackgroundButton(
            enabled = dueDateEditable.value,
            onClick = { if (dueDateEditable.value) showDatePicker.value = true },
            contentPadding = PaddingValues(0.dp),
            modifier = Modifier.fillMaxWidth(),
            content = {
                AutoSizeText(
                    text = stringResource(R.string.invoice_edit_due_date),
                    modifier = Modifier
                        .padding(start = 0.dp, end = 5.dp)
                        .weight(3f),
                    maxLines = 1,
                    style = bcTextStyleDefaults(color = MaterialTheme.colorScheme.primary),
                    textSizeRange = AutoSizeConstraint(min = 12.sp),
                )
                Row(
                    modifier = Modifier.weight(weight = 7f),
                    verticalAlignment = Alignment.Top
                ) {
                    // Shows invoice.dueLabel as given, with no formatting of the picker state
                    // here.
                    BCText(text = invoice.dueLabel, style = bcTextStyleDefaults())
                }
            }
        )
    }
}
