/*
 * Declares what the send-admission-forms screen needs from its view model. State exposes loading,
 * the four form lists, the parent list, both error messages and the child, and text holders carry
 * the title, notes and recipient. The actions load data, confirm or cancel the forms and recipient
 * steps, and send.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms

import androidx.compose.runtime.State

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.ChildcareAdminEnrollmentSendAdmissionFormsViewModel.ParentData

interface IChildcareAdminEnrollmentSendAdmissionFormsViewModel {
    val childcareId: Long

    val loading: State<Boolean>

    val title: TextFieldValueHolder

    val customForms: State<List<EnrollmentFormData>>

    val admissionForms: State<List<EnrollmentFormData>>

    val contractForms: State<List<EnrollmentFormData>>

    val chargesForms: State<List<EnrollmentFormData>>

    val notes: TextFieldValueHolder

    /**
     * The type is nullable, so an implementation can report no parent list as something different
     * from an empty one.
     */
    val parents: State<List<ParentData>?>

    val recipient: TextFieldValueHolder

    val formsError: State<String?>

    val recipientError: State<String?>

    val child: State<Pair<String, String>?>

    fun load(
        familyId: Long?,
        childId: String?,
        selectedForms: List<Long>
    )

    fun onTitleChanged(title: String)

    /**
     * The Boolean result tells the caller whether the forms step was accepted; the preview
     * implementation always returns true.
     */
    fun selectForms(): Boolean

    fun cancelForms()

    fun selectRecipient(): Boolean

    fun cancelRecipient()

    /**
     * Receives the same nullable familyId and childId as load, plus the navigation controller.
     */
    fun send(
        nav: BCNavController,
        familyId: Long?,
        childId: String?
    )
}
