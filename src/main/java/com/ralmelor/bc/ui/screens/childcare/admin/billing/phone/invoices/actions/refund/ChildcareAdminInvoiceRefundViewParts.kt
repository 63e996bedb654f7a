/*
 * Builds the refund screen's lambdas, each bound to the view model, the navigation or the keyboard
 * objects, so the screen can pass them straight to its callbacks. Unlike the other invoice cards,
 * this card's last line shows the paid amount rather than the balance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * The pieces of the refund screen: the invoice card, the transaction choice and the dialogs'
 * actions.
 */
@Composable
internal fun invoiceCardContent(invoice: ChildcareAdminInvoiceRefundViewModel.InvoiceData) {
    // Uses 15dp sides, with top padding only on the first line and bottom padding only on the
    // last, so the three lines read as one block.
    BCText(invoice.number, modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp))
    BCText(invoice.parent, modifier = Modifier.padding(horizontal = 15.dp))
    BCText(invoice.paidLabel, modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp))
}

/**
 * With no transaction to refund, closing the dialog leaves the screen.
 */
internal fun noTransactionDismiss(vm: IChildcareAdminInvoiceRefundViewModel, nav: BCNavController): () -> Unit = {
    nav.popBackStack()
}

/**
 * Returns a callback that forwards the picked transaction to vm.selectTransaction; the list itself
 * decides which item was picked.
 */
internal fun transactionSelected(vm: IChildcareAdminInvoiceRefundViewModel): (ChildcareAdminInvoiceRefundViewModel.TransactionData) -> Unit = {
    vm.selectTransaction(it)
}

/**
 * Typed as a KeyboardActionScope lambda so it can be given directly to a keyboard action such as
 * onDone.
 */
internal fun invoiceNoteDone(keyboardController: SoftwareKeyboardController?, focusManager: FocusManager): KeyboardActionScope.() -> Unit = {
    keyboardController?.hide()
    focusManager.clearFocus()
}
