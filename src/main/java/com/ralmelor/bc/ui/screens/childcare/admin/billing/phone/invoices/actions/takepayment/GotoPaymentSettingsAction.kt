/*
 * Navigates from the invoice payment flow to the billing payment settings screen for the view
 * model's childcare, whenever it is invoked with a Context.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment

import android.content.Context
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment.ScreenChildcareAdminBillingSettingsPaymentNav

internal class GotoPaymentSettingsAction(private val nav: BCNavController,
                        private val vm: IChildcareAdminInvoicePaymentViewModel) : (Context) -> Unit {
    override fun invoke(context: Context) {
        // The with block brings the navigation object's extension into scope. The Context argument
        // is not read.
        with(ScreenChildcareAdminBillingSettingsPaymentNav) { nav.gotoChildcareBillingPaymentSettings(vm.childcareId) }
    }
}
