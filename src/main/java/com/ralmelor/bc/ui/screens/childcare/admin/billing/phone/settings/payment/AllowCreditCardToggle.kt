/*
 * Flips credit-card permission by writing back the negation of the view model's current value, so
 * false becomes true.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

internal class AllowCreditCardToggle(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function0<Unit>
{
    override fun invoke()
    {
        vm.setAllowCreditCard(!vm.allowCreditCard.value)
    }
}
