package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget

internal class ChildcareFeeTargetNestedAction2(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function0<Unit>
{
    override fun invoke()
    {
        // Same effect as ChildcareFeeTargetAction and ChildcareFeeTargetNestedAction1: always sets
        // CHILDCARE.
        vm.setTransactionFeeTarget(TransactionFeeTarget.CHILDCARE)
    }
}
