/*
 * Builds a click callback that opens the enrollment store for the view model's childcare.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.store.ScreenChildcareAdminEnrollmentStoreNav

/**
 * The lambda reads vm.childcareId when it is invoked, so it sees the current value.
 */
internal fun NavigateToEnrollmentStore(
    nav: BCNavController,
    vm: IChildcareAdminLayoutViewModel
): () -> Unit = {
    ScreenChildcareAdminEnrollmentStoreNav.gotoEnrollmentStore(nav, vm.childcareId)
}
