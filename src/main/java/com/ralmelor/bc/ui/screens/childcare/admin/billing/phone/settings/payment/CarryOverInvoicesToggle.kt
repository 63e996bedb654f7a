/*
 * Flips carry-over invoices by negating the current value; if that value is null, !! throws
 * NullPointerException and nothing is set.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

internal class CarryOverInvoicesToggle(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function0<Unit>
{
    override fun invoke()
    {
        vm.setCarryOverInvoices(!vm.carryOverInvoices.value!!)
    }
}
