/*
 * Passes the received Boolean unchanged to the view model's extra-payment permission setter, with
 * no reads or checks.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

internal class AllowExtraPaymentSetter(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function1<Boolean, Unit>
{
    override fun invoke(enabled: Boolean)
    {
        vm.setAllowExtraPayment(enabled)
    }
}
