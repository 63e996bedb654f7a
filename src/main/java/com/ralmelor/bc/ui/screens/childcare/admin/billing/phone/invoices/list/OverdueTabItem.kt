/*
 * Draws the overdue filter button. The button is marked selected when the view model's current tab
 * is OVERDUE, and the shared colour function gets the same flag so its colours match. Clicking
 * switches the tab through OverdueTabAction.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCSelectButton

@Composable
internal fun OverdueTabItem(vm: IChildcareAdminInvoicesViewModel,
                            colors: @Composable ((selected: Boolean) -> ButtonColors)) {
    BCSelectButton(
        onClick = OverdueTabAction(vm),
        text = stringResource(R.string.invoices_overdue),
        selected = vm.selectedInvoiceTab.value == ChildcareAdminInvoiceSelectedTab.OVERDUE,
        colors = colors(vm.selectedInvoiceTab.value == ChildcareAdminInvoiceSelectedTab.OVERDUE)
    )
}
