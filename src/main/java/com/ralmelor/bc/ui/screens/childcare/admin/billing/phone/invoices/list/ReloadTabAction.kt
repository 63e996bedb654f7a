/*
 * Click handler object that only calls the view model's reloadTab.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

internal class ReloadTabAction(private val vm: IChildcareAdminInvoicesViewModel) : () -> Unit {
    override fun invoke() =
        vm.reloadTab()
}
