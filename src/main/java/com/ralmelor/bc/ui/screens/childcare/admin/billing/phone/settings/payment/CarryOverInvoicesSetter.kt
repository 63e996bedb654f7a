/*
 * Passes the received Boolean unchanged to the view model's carry-over-invoices setter, with no
 * reads or checks.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

internal class CarryOverInvoicesSetter(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function1<Boolean, Unit>
{
    override fun invoke(enabled: Boolean)
    {
        vm.setCarryOverInvoices(enabled)
    }
}
