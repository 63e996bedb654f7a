/*
 * Acts as a (Context) -> Unit callback that opens the billing payment settings screen for the view
 * model's childcare, ignoring the context it receives.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import android.content.Context

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment.ScreenChildcareAdminBillingSettingsPaymentNav

class ChildcareAdminFamiliesOnlinePaymentSettingsLinkHandler(
        private val nav: BCNavController,
        private val vm: IChildcareAdminFamiliesOnlinePaymentViewModel
) : Function1<Context, Unit> {

    override fun invoke(context: Context) {
        // The navigation function is an extension made visible only inside this with block.
        with(ScreenChildcareAdminBillingSettingsPaymentNav) { nav.gotoChildcareBillingPaymentSettings(vm.childcareId) }
    }
}
