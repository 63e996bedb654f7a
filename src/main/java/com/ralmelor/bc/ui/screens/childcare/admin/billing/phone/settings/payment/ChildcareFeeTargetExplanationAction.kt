/*
 * Binds the view model into a Function0 that can be passed wherever a no-argument click handler is
 * expected. Invoking it selects the childcare fee target.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget

internal class ChildcareFeeTargetExplanationAction(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function0<Unit>
{
    override fun invoke()
    {
        // Same effect as ChildcareFeeTargetAction and ChildcareFeeTargetTitleAction: always sets
        // CHILDCARE.
        vm.setTransactionFeeTarget(TransactionFeeTarget.CHILDCARE)
    }
}
