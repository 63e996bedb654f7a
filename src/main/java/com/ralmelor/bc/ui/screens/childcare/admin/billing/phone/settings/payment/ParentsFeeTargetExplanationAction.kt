/*
 * Binds the view model into a Function0 usable as a no-argument click handler. Invoking it selects
 * the parents fee target.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget

internal class ParentsFeeTargetExplanationAction(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function0<Unit>
{
    override fun invoke()
    {
        // Same effect as ParentsFeeTargetAction and ParentsFeeTargetTitleAction: always sets
        // PARENTS.
        vm.setTransactionFeeTarget(TransactionFeeTarget.PARENTS)
    }
}
