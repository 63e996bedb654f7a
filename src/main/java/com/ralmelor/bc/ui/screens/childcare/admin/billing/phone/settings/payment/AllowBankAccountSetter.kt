/*
 * Forwards the Boolean it receives, unchanged, to the view model's bank-account permission setter,
 * adding no logic.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

internal class AllowBankAccountSetter(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function1<Boolean, Unit>
{
    override fun invoke(enabled: Boolean)
    {
        vm.setAllowBankAccount(enabled)
    }
}
