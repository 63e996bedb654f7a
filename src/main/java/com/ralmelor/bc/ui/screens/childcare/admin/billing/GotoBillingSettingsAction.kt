/*
 * Wraps navigation to the childcare billing settings screen as a no-argument function object, so
 * it can be passed wherever a plain click callback is expected.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.main.ScreenChildcareAdminBillingSettingsNav

class GotoBillingSettingsAction(private val nav: BCNavController, private val vm: IChildcareAdminLayoutViewModel) : () -> Unit {
    override fun invoke() {
        // The with block puts the nav object's members in scope so gotoChildcareBillingSettings
        // can be called on nav, passing the layout view model's current childcare id.
        with(ScreenChildcareAdminBillingSettingsNav) { nav.gotoChildcareBillingSettings(vm.childcareId) }
    }
}
