/*
 * Builds the invoice list body as a LazyListScope lambda. It adds one row per invoice in the view
 * model's current list, then a trailing item that shows a spinner while more invoices load. Each
 * row builds its actions sheet from the view model, the childcare's online payment flags and a
 * tab-reload callback, and passes that sheet to the click handler.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton

/**
 * Returns the content lambda instead of adding items here, so a caller passes it as a lazy list's
 * content; vm.invoices.value is read each time that lambda runs.
 */
fun childcareAdminInvoicesLazyList(
    vm: IChildcareAdminInvoicesViewModel,
    nav: BCNavController
): LazyListScope.() -> Unit = {
    vm.invoices.value.forEach { invoice ->
        item {
            // The sheet is built per invoice inside its item, so each click receives the sheet for
            // its own invoice.
            val actionsSheet = vm.invoiceActionsSheet(
                nav,
                vm.childcareId,
                invoice,
                vm.selectedChildcare.onlinePaymentActive,
                vm.selectedChildcare.onlinePaymentAvailableOnCountry,
                vm.scope,
                { vm.reloadTab() }
            )

            BCBackgroundButton(
                onClick = { vm.invoiceClick(invoice, nav, actionsSheet) },
                paddingValues = PaddingValues(horizontal = 10.dp, vertical = 15.dp),
                content = { InvoiceButtonContent(invoice) }
            )
            // Every row, including the last, is followed by a divider.
            Divider()
        }
    }
    item {
        // This item is added even when nothing is loading, so the list always holds one more item
        // than there are invoices.
        if (vm.loadingMore.value) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp), Arrangement.Center, Alignment.CenterVertically
            ) {
                CircularProgressIndicator(
                    Modifier
                        .padding(end = 14.dp)
                        .height(50.dp)
                        .width(50.dp), MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.surface
                )
            }
        }
    }
}
