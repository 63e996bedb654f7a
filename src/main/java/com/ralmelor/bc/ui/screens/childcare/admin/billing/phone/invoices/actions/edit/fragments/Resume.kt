/*
 * Draws the summary block of the edit screen from strings that InvoiceData has already formatted.
 * It shows a row with the total and the status label, then the paid text and, when present, the
 * sent-on text. The status label comes from InvoiceViewData's Label extension, which is reached by
 * entering that object's scope.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.ChildcareAdminEditInvoiceViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.IChildcareAdminEditInvoiceViewModel
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

/**
 * The invoice summary at the top of the edit screen: its total with its status, what was paid and
 * when it was sent.
 */
@Composable
fun IChildcareAdminEditInvoiceViewModel.Resume(
    invoice: ChildcareAdminEditInvoiceViewModel.InvoiceData
) {
    // The modifier order matters: the 15dp bottom padding is applied before the background and
    // stays outside it, while the 10dp padding is applied after and sits inside the background
    // colour.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween puts the total at the start and pushes the status to the end, both centred
        // vertically.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // Copies the default text style and changes only the text decoration, which the
            // invoice supplies.
            BCText(invoice.total, style = bcTextStyleDefaults().copy(textDecoration = invoice.decoration))
            // with brings InvoiceViewData into scope, so its Label extension can be called on the
            // status.
            with(InvoiceViewData) { invoice.status.Label() }
        }
        BCText(invoice.paid)
        // When sentOn is null, no line is added.
        invoice.sentOn?.let { BCText(it) }
    }
}
