/*
 * Gives previews a do-nothing base for the view model: loading is false, both error states start
 * null, selectClass always answers true, and load, admit and the select methods do nothing.
 * Subclasses then supply only the data states: classes, billing programs, child, start date and
 * parent invitation.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit

import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ChildcareAdminEnrollmentAdmitChildViewModel.BillingProgramData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ChildcareAdminEnrollmentAdmitChildViewModel.InviteParentsData

abstract class PreviewChildcareAdminEnrollmentAdmitChildViewModel :
    IChildcareAdminEnrollmentAdmitChildViewModel {
    /**
     * Empty, so a preview never fetches data.
     */
    override fun load(familyId: Long?, childId: String?, formId: Long?) {

    }

    override val loading = mutableStateOf(false)

    override val startDateError = mutableStateOf<String?>(null)

    override val classesError = mutableStateOf<String?>(null)

    override fun selectClass() = true

    override fun admit(nav: BCNavController) {}

    override fun selectParentInvitation(invitation: InviteParentsData) {}

    override fun selectBillingProgram(program: BillingProgramData) {}
}
