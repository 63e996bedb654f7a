/*
 * Holds the small pieces the offline payment screen wires together: handlers that forward to the
 * view model, labels, and setters for the date picker's visibility flag. The picker reads and
 * writes vm.date directly, and the button label shows vm.dateLabel. A chosen date therefore goes
 * from the picker state to the label through the view model, and confirming the dialog only closes
 * it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * The pieces of the offline payment screen: its button and dialog contents and its actions.
 */
internal fun onRecordPaymentClick(vm: IChildcareAdminInvoiceRecordOfflinePaymentViewModel, nav: BCNavController) {
    // Recording the payment and any navigation after it happen in the view model, which receives
    // nav.
    vm.recordPayment(nav)
}

@Composable
internal fun RecordPaymentButtonLabel() {
    BCText(stringResource(R.string.common_save))
}

/**
 * Sets the flag the screen observes; true shows the date picker dialog.
 */
internal fun MutableState<Boolean>.openDatePicker() {
    value = true
}

/**
 * Clears the same flag, which hides the dialog.
 */
internal fun MutableState<Boolean>.dismissDatePicker() {
    value = false
}

@Composable
internal fun DatePickerConfirmButton(showDatePickerDialog: MutableState<Boolean>) {
    // OK only hides the dialog; no date is copied, because the picker already writes into vm.date.
    TextButton(onClick = { showDatePickerDialog.dismissDatePicker() }) {
        BCText(stringResource(R.string.common_ok))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.DatePickerContent(vm: IChildcareAdminInvoiceRecordOfflinePaymentViewModel) {
    // Binds the picker to the view model's state, so the selection stays after the dialog closes.
    DatePicker(state = vm.date)
}

@Composable
internal fun DatePickerButtonLabel(vm: IChildcareAdminInvoiceRecordOfflinePaymentViewModel) {
    // Shows an empty text when dateLabel is null.
    BCText(vm.dateLabel ?: "")
}

/**
 * Hides the keyboard and clears focus instead of moving focus on to another field.
 */
internal fun onNoteNext(keyboardController: SoftwareKeyboardController?, focusManager: FocusManager) {
    keyboardController?.hide()
    focusManager.clearFocus()
}

internal fun onSendReceiptChanged(vm: IChildcareAdminInvoiceRecordOfflinePaymentViewModel) {
    // Flips the current value, so every call toggles the flag; no new value is passed in.
    vm.sendReceipt.value = !vm.sendReceipt.value
}

internal fun onSendReceiptTextClick(vm: IChildcareAdminInvoiceRecordOfflinePaymentViewModel) {
    // Tapping the label toggles the same flag as the checkbox, so the text and the checkbox stay
    // in step.
    onSendReceiptChanged(vm)
}

/**
 * The invoice the payment is recorded on: its number, parent and balance.
 */
@Composable
internal fun InvoiceCardContent(invoice: ChildcareAdminInvoiceRecordOfflinePaymentViewModel.InvoiceData) {
    // Uses the same padding as the add-credit card: 15dp sides, with top padding only on the first
    // line and bottom padding only on the last.
    BCText(invoice.number, modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp))
    BCText(invoice.parent, modifier = Modifier.padding(horizontal = 15.dp))
    BCText(invoice.balanceLabel, modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp))
}
