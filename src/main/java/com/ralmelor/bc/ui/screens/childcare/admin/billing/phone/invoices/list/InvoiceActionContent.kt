package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceViewData.DraftInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceViewData.RegularInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceViewData.UpcomingInvoiceViewData

@Composable
internal fun RowScope.InvoiceActionContent(invoice: InvoiceViewData.InvoiceViewData) {
    // Each branch smart-casts invoice so the matching View overload is chosen. An invoice matching
    // none of these branches renders nothing in the row.
    when (invoice) {
        is RegularInvoiceViewData -> View(invoice = invoice)
        is DraftInvoiceViewData -> View(invoice = invoice)
        is UpcomingInvoiceViewData -> View(invoice = invoice)
    }
}
