/*
 * Flips extra payment by negating the view model's current value; a null value makes !! throw
 * NullPointerException before any write.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

internal class AllowExtraPaymentToggle(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function0<Unit>
{
    override fun invoke()
    {
        vm.setAllowExtraPayment(!vm.allowExtraPayment.value!!)
    }
}
