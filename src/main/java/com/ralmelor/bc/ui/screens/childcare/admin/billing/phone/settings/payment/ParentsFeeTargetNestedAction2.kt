package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget

internal class ParentsFeeTargetNestedAction2(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function0<Unit>
{
    override fun invoke()
    {
        // Same effect as ParentsFeeTargetAction and ParentsFeeTargetNestedAction1: always sets
        // PARENTS.
        vm.setTransactionFeeTarget(TransactionFeeTarget.PARENTS)
    }
}
