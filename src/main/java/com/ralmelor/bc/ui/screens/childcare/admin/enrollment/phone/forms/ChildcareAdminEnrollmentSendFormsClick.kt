/*
 * Click handler bound to one form: invoking it opens the send admission forms screen for the view
 * model's childcare, passing only that form's id.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.ScreenChildcareAdminEnrollmentSendAdmissionFormsNav

internal class ChildcareAdminEnrollmentSendFormsClick(
    private val nav: BCNavController,
    private val vm: IChildcareAdminEnrollmentFormListViewModel,
    private val form: ChildcareAdminEnrollmentFormListViewModel.Form,
) : () -> Unit {
    override fun invoke() {
        // The ids are wrapped in a single-element list, so the target screen receives just this
        // form.
        ScreenChildcareAdminEnrollmentSendAdmissionFormsNav.gotoEnrollmentSendAdmissionForms(
            nav,
            vm.childcareId,
            listOf(form.id),
        )
    }
}
