/*
 * Zero-argument callback that navigates to the send-admission-forms screen for the view model's
 * childcare, using the supplied navigation controller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.ScreenChildcareAdminEnrollmentSendAdmissionFormsNav

class SendAdmissionFormsAction(
    private val nav: BCNavController,
    private val vm: IChildcareAdminEnrollmentEnrollingListViewModel
) : () -> Unit {
    override fun invoke() {
        // vm.childcareId is read on each invocation rather than at construction, and the third
        // argument is always an empty list.
        ScreenChildcareAdminEnrollmentSendAdmissionFormsNav.gotoEnrollmentSendAdmissionForms(
            nav,
            vm.childcareId,
            emptyList()
        )
    }
}
