/*
 * Declares the contract between the admit-child screen and its view model. The screen observes
 * Compose state for loading, classes, billing programs, the child, start date and parent
 * invitation, and reports user choices back through the select methods, load and admit. All state
 * here is read-only except startDate and startDateError, which callers may write directly.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ChildcareAdminEnrollmentAdmitChildViewModel.BillingProgramData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ChildcareAdminEnrollmentAdmitChildViewModel.ChildData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ChildcareAdminEnrollmentAdmitChildViewModel.ClassData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ChildcareAdminEnrollmentAdmitChildViewModel.InviteParentsData
import org.threeten.bp.LocalDate

interface IChildcareAdminEnrollmentAdmitChildViewModel {
    val loading: State<Boolean>

    // The list of classes you can select from.
    val classes: State<List<ClassData>>
    /**
     * Message shown against the class list; null means no error, as in the preview base.
     */
    val classesError: State<String?>
    /**
     * Takes no argument and returns a Boolean; the preview base always returns true.
     */
    fun selectClass(): Boolean

    // The list of available billing programs.
    val billingPrograms: State<List<BillingProgramData>>
    fun selectBillingProgram(program: BillingProgramData)

    val child: State<ChildData?>

    val startDate: MutableState<LocalDate?>
    val startDateError: MutableState<String?>
    val parentInvitation: State<InviteParentsData>

    fun load(familyId: Long?, childId: String?, formId: Long?)

    fun selectParentInvitation(invitation: InviteParentsData)

    fun LocalDate?.formatted(): String? = formattedLocalDate()

    fun admit(nav: BCNavController)
}
