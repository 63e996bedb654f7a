/*
 * Takes no input and always sets the view model's transaction fee target to CHILDCARE, so every
 * call passes the same constant.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget

internal class ChildcareFeeTargetAction(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function0<Unit>
{
    override fun invoke()
    {
        vm.setTransactionFeeTarget(TransactionFeeTarget.CHILDCARE)
    }
}
