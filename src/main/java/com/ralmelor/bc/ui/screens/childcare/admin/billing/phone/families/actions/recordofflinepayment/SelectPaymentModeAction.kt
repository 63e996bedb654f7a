/*
 * Callback that receives the chosen offline payment kind and forwards it unchanged to the view
 * model's selectPaymentMode.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

private class SelectPaymentModeAction(
    private val vm: IChildcareAdminParentRecordOfflinePaymentViewModel
) : (ChildcareAdminParentRecordOfflinePaymentViewModel.OfflinePaymentKindData) -> Unit {

    override fun invoke(mode: ChildcareAdminParentRecordOfflinePaymentViewModel.OfflinePaymentKindData) {
        vm.selectPaymentMode(mode)
    }
}
