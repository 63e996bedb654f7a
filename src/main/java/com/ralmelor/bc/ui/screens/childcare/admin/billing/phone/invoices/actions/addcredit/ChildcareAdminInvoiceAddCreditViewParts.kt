/*
 * Card body for the add-credit screen, made of three lines: the invoice's number, its parent and
 * its balance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.addcredit

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * The invoice the credit is added to: its number, parent and balance.
 */
@Composable
internal fun invoiceCardContent(invoice: ChildcareAdminInvoiceAddCreditViewModel.InvoiceData) {
    // All three lines share 15dp sides, but only the first gets top padding and only the last gets
    // bottom padding, so together they read as one padded block.
    BCText(invoice.number, modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp))
    BCText(invoice.parent, modifier = Modifier.padding(horizontal = 15.dp))
    BCText(invoice.balanceLabel, modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp))
}
