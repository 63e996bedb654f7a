/*
 * Click handler object that switches the view model's selected invoice tab to overdue.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

internal class OverdueTabAction(private val vm: IChildcareAdminInvoicesViewModel) : () -> Unit {
    override fun invoke() =
        vm.changeInvoiceTab(ChildcareAdminInvoiceSelectedTab.OVERDUE)
}
