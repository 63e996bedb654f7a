/*
 * Builds a click callback that opens the enrollment forms list for the view model's childcare.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms.ScreenChildcareAdminEnrollmentFormListNav

/**
 * vm.childcareId is read each time the returned lambda runs, not when it is built.
 */
internal fun NavigateToEnrollmentForms(
    nav: BCNavController,
    vm: IChildcareAdminLayoutViewModel
): () -> Unit = {
    ScreenChildcareAdminEnrollmentFormListNav.gotoEnrollmentForms(nav, vm.childcareId)
}
