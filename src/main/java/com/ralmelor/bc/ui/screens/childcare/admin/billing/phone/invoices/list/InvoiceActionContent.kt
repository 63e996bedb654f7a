/*
 * Draws the action area at the end of an invoice row inside a RowScope. It dispatches on the
 * invoice entry's subtype so that regular, draft and upcoming entries each reach their own View
 * overload.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.DraftInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.UpcomingInvoiceViewData

@Composable
internal fun RowScope.InvoiceActionContent(invoice: InvoiceViewData.InvoiceEntryViewData) {
    // Each branch smart-casts the entry, so overload resolution picks the View written for that
    // subtype.
    when (invoice) {
        is RegularInvoiceViewData -> View(invoice = invoice)
        is DraftInvoiceViewData -> View(invoice = invoice)
        is UpcomingInvoiceViewData -> View(invoice = invoice)
    }
}
