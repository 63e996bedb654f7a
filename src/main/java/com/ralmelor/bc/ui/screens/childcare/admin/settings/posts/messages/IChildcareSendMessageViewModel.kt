package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

/**
 * The message screen: a text sent to the teachers, to the parents of some rooms, or to one test
 * recipient.
 */
interface IChildcareSendMessageViewModel : IChildcareDropdownViewModel {
    var openConfirmationDialog: MutableState<Boolean>
    val rooms: State<List<ChildcareSendMessageViewRoom>>
    val message: TextFieldValueHolder
    val roomsSelectionError: State<String?>
    val recipientSelectionError: State<String?>
    val sendSMSPrivilege: State<Boolean>
    val sendToTeachers: State<Boolean>
    val sendToParents: State<Boolean>
    val sendForTesting: State<Boolean>
    val testingFieldTo: TextFieldValueHolder
    val confirmationMessage: State<String>
    val saving: State<Boolean>

    fun load()
    /**
     * With dryRun the recipients are counted and the confirmation is asked; otherwise the message
     * is sent.
     */
    fun send(dryRun: Boolean, onSuccess: () -> Unit)
    fun isFormValid(): Boolean
    fun selectTeachersRecipient(selected: Boolean)
    fun selectParentsRecipient(selected: Boolean)
    fun selectTestingRecipient(selected: Boolean)
}
