/*
 * Adds the four invoice filter buttons (upcoming, first, second and overdue) as separate lazy grid
 * cells, all sharing one view model and one colour function.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.foundation.lazy.grid.LazyGridScope

internal class InvoiceTabItems(
    private val vm: IChildcareAdminInvoicesViewModel
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) = with(lazyGridScope) {
        val colors = SelectButtonColors

        // Declaration order sets the grid order.
        item { UpcomingTabItem(vm = vm, colors = colors) }
        item { Invoice1stTabItem(vm = vm, colors = colors) }
        item { Invoice2ndTabItem(vm = vm, colors = colors) }
        item { OverdueTabItem(vm = vm, colors = colors) }
    }
}
