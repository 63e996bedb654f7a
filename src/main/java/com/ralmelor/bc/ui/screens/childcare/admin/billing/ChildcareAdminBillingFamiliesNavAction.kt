/*
 * Click action that opens the families billing list for the childcare whose id the layout view
 * model holds.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list.ScreenChildcareAdminBillingFamiliesNav

class ChildcareAdminBillingFamiliesNavAction(private val nav: BCNavController, private val model: IChildcareAdminLayoutViewModel) : (() -> Unit) {

    override fun invoke() {
        // childcareId is read on each call rather than at construction, so the next click uses any
        // id the model has since changed to.
        with(ScreenChildcareAdminBillingFamiliesNav) { nav.gotoChildcareBillingFamilies(model.childcareId) }
    }
}
