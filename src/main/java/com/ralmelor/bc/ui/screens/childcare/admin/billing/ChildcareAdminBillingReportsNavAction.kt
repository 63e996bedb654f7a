/*
 * Click action that navigates to the billing reports list for the childcare held by the layout
 * view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.list.ScreenChildcareAdminBillingReportsNav

class ChildcareAdminBillingReportsNavAction(private val nav: BCNavController, private val model: IChildcareAdminLayoutViewModel) : (() -> Unit) {

    override fun invoke() {
        // The with block brings the object's navigation helper into scope for nav. The id is read
        // from the model at click time.
        with(ScreenChildcareAdminBillingReportsNav) { nav.gotoChildcareBillingReports(model.childcareId) }
    }
}
