/*
 * Takes no input and always sets the view model's transaction fee target to PARENTS, whatever the
 * current target is.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget

internal class ParentsFeeTargetAction(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function0<Unit>
{
    override fun invoke()
    {
        vm.setTransactionFeeTarget(TransactionFeeTarget.PARENTS)
    }
}
