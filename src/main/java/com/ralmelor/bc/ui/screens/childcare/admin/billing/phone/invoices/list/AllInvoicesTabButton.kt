/*
 * Renders the ALL invoice tab as a select button in a lazy grid cell. It is selected when the view
 * model's current tab is ALL, and a click switches the view model to ALL.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCSelectButton

internal class AllInvoicesTabButton(
    private val vm: IChildcareAdminInvoicesViewModel,
    private val colors: @Composable (Boolean) -> ButtonColors,
) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        // Passes the same ALL comparison to the caller's colors lambda, so the styling always
        // matches the selected flag.
        BCSelectButton(
            onClick = { vm.changeInvoiceTab(ChildcareAdminInvoiceSelectedTab.ALL) },
            selected = vm.selectedInvoiceTab.value == ChildcareAdminInvoiceSelectedTab.ALL,
            text = stringResource(id = R.string.invoices_all),
            colors = colors.invoke(vm.selectedInvoiceTab.value == ChildcareAdminInvoiceSelectedTab.ALL),
        )
    }
}
