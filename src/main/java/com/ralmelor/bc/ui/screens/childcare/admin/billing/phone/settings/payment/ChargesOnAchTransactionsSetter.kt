/*
 * Passes the received Boolean unchanged to the view model's setter for charges on ACH
 * transactions, without consulting any current state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

internal class ChargesOnAchTransactionsSetter(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function1<Boolean, Unit>
{
    override fun invoke(enabled: Boolean)
    {
        vm.setChargesOnAchTransactions(enabled)
    }
}
