/*
 * Handles a confirmed online payment: hides the payment progress indicator, then passes the
 * navigation controller to the view model's paymentConfirmed.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import androidx.compose.runtime.MutableState

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

internal class PaymentConfirmedAction(
    private val displayPaymentProgress: MutableState<Boolean>,
    private val vm: IChildcareAdminFamiliesOnlinePaymentViewModel,
    private val nav: BCNavController
) {

    suspend fun run() {
        displayPaymentProgress.value = false
        vm.paymentConfirmed(nav)
    }
}
