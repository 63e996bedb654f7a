/*
 * Shows a link on the invoice edit screen that opens that invoice's transaction list, but only
 * when the invoice has transactions. A click passes the childcare and invoice ids to the
 * transactions screen's companion helper, which builds the route.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.ChildcareAdminEditInvoiceViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.IChildcareAdminEditInvoiceViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.transactions.ScreenChildcareAdminShowInvoiceTransactionsNav
import com.ralmelor.bc.ui.theme.components.FullClickableText

@Composable
fun IChildcareAdminEditInvoiceViewModel.Transactions(
    nav: BCNavController,
    invoice: ChildcareAdminEditInvoiceViewModel.InvoiceData,
) {
    // With an empty transaction list nothing is emitted at all, so the link can never lead to an
    // empty screen.
    if (invoice.transactions.isNotEmpty()) {
        // Filling the width with End arrangement pushes the link to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            FullClickableText(
                text = stringResource(R.string.invoice_edit_show_transactions),
                onClick = {
                    with(ScreenChildcareAdminShowInvoiceTransactionsNav) {
                        // gotoInvoiceTransactions is a member extension of the companion object,
                        // so it can only be called inside this with block; childcareId is not a
                        // parameter here and comes from the surrounding receiver scope.
                        nav.gotoInvoiceTransactions(childcareId = childcareId, invoiceId = invoice.id)
                    }
                }
            )
        }
    }
}
