/*
 * Callback that asks the view model to record the offline payment and passes it the navigation
 * controller to use.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

private class RecordPaymentAction(
    private val vm: IChildcareAdminParentRecordOfflinePaymentViewModel,
    private val nav: BCNavController
) : () -> Unit {

    override fun invoke() {
        vm.recordPayment(nav)
    }
}
