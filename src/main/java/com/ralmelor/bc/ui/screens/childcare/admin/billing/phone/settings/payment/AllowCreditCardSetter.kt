/*
 * Passes the received Boolean unchanged to the view model's credit-card permission setter, with no
 * reads or checks.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

internal class AllowCreditCardSetter(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function1<Boolean, Unit>
{
    override fun invoke(enabled: Boolean)
    {
        vm.setAllowCreditCard(enabled)
    }
}
