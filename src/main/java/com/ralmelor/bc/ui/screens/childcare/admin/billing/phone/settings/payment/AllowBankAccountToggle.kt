/*
 * Flips bank-account permission by reading the view model's current value and writing back its
 * negation, so true becomes false.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

internal class AllowBankAccountToggle(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function0<Unit>
{
    override fun invoke()
    {
        vm.setAllowBankAccount(!vm.allowBankAccount.value)
    }
}
