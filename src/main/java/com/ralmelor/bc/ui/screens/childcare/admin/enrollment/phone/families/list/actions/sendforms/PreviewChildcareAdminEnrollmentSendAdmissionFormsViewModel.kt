/*
 * Supplies fixed values for a preview of the send-admission-forms screen: childcare id 1, not
 * loading, empty text holders and no errors. Both selection steps report success and the other
 * actions do nothing. The class stays abstract, so a subclass must supply the four form lists, the
 * parents and the child.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewChildcareAdminEnrollmentSendAdmissionFormsViewModel :
    IChildcareAdminEnrollmentSendAdmissionFormsViewModel {
    override val childcareId: Long = 1L

    /**
     * A plain mutableStateOf exposed as read-only State, so nothing in the preview can flip it.
     */
    override val loading: State<Boolean> = mutableStateOf(false)

    override val title: TextFieldValueHolder = TextFieldValueHolder()

    override val notes: TextFieldValueHolder = TextFieldValueHolder()

    override val recipient: TextFieldValueHolder = TextFieldValueHolder()

    override val formsError: State<String?> = mutableStateOf(null)

    override val recipientError: State<String?> = mutableStateOf(null)

    override fun load(
        familyId: Long?,
        childId: String?,
        selectedForms: List<Long>
    ) {
    }

    override fun onTitleChanged(title: String) {
    }

    /**
     * Returns true unconditionally, so a caller never sees a failed forms selection here.
     */
    override fun selectForms(): Boolean {
        return true
    }

    override fun cancelForms() {
    }

    override fun selectRecipient(): Boolean {
        return true
    }

    override fun cancelRecipient() {
    }

    override fun send(
        nav: BCNavController,
        familyId: Long?,
        childId: String?
    ) {
    }
}
