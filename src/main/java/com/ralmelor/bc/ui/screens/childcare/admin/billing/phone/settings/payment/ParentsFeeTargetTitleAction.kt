/*
 * Sets the transaction fee target to PARENTS exactly as ParentsFeeTargetAction does; calling it
 * twice passes PARENTS both times.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget

internal class ParentsFeeTargetTitleAction(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function0<Unit>
{
    override fun invoke()
    {
        vm.setTransactionFeeTarget(TransactionFeeTarget.PARENTS)
    }
}
