/*
 * Backs a screen where a childcare admin writes a short message and sends it to the childcare's
 * teachers, to the parents in selected rooms, or to one test recipient. load picks the childcare
 * (the current dropdown selection, or the id from the navigation arguments on first load), reads
 * the SMS privilege, and fills the childcare and room lists. send first runs isFormValid, then
 * calls the use case for whichever single recipient flag is set. A dry run writes counts into
 * confirmationMessage and opens the confirmation dialog; a real run calls onSuccess. The Compose
 * state fields are shared with the UI, and openConfirmationDialog must be assigned from outside
 * before any dry run reaches it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.posts.SendMessageToClassesUseCase
import com.ralmelor.bc.business.childcares.posts.SendMessageToTeachersUseCase
import com.ralmelor.bc.business.childcares.posts.SendTestMessageUseCase
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.unknownErrorDefaultBehaviour
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareSendMessageViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    val getChildcares: GetChildcaresUseCase,
    val getRooms: GetRoomsUseCase,
    val doSendTest: SendTestMessageUseCase,
    val doSendToTeachers: SendMessageToTeachersUseCase,
    val doSendToParents: SendMessageToClassesUseCase,
    private val nav: ScreenChildcareSendMessageNav,
    private val privileges: GetUserPrivilegesUseCase
) : ViewModel(), IChildcareSendMessageViewModel {

    /**
     * Never assigned in this class, so reading or writing it during a dry run throws
     * UninitializedPropertyAccessException unless the UI has set it first.
     */
    override lateinit var openConfirmationDialog: MutableState<Boolean>

    override val childcares: MutableState<List<IChildcareDropdownViewModel.ViewChildcare>> =
        mutableStateOf(emptyList())
    override val rooms: MutableState<List<ChildcareSendMessageViewRoom>> =
        mutableStateOf(emptyList())

    /**
     * Message body; isFormValid rejects it when blank or longer than 320 characters.
     */
    override val message = TextFieldValueHolder()
    override val roomsSelectionError: MutableState<String?> = mutableStateOf(null)
    override val recipientSelectionError: MutableState<String?> = mutableStateOf(null)
    /**
     * Set by load for the selected childcare; when false, the test recipient must pass the email
     * check in isFormValid, and when true any non-blank value is accepted.
     */
    override val sendSMSPrivilege = mutableStateOf(false)
    /**
     * The three recipient flags are kept mutually exclusive by the select methods, and send checks
     * them in the order teachers, parents, testing.
     */
    override val sendToTeachers: MutableState<Boolean> = mutableStateOf(false)
    override val sendToParents: MutableState<Boolean> = mutableStateOf(false)
    override val sendForTesting: MutableState<Boolean> = mutableStateOf(false)
    override val testingFieldTo = TextFieldValueHolder()
    override val confirmationMessage: MutableState<String> = mutableStateOf("")
    /**
     * Passed to launchLoading as the loading flag for every send that calls a use case.
     */
    override val saving: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Rewrapped on every access rather than cached, and used for every string and plural lookup
     * below.
     */
    internal val context: Context get() = MyContextWrapper.wrap(applicationContext)

    override fun load() {
        viewModelScope.launch {
            // On the first load the list is empty, so the id comes from the navigation arguments;
            // on later loads the current selection is kept. first throws NoSuchElementException if
            // the list is non-empty but nothing is selected.
            val selectedChildcareId: Long = if (childcares.value.isNotEmpty()) {
                childcares.value.first { it.selected.value }.id
            } else {
                nav.extractchildCareId(savedStateHandle)
            }

            // Computed only here; selectChildcare does not recompute it when the user switches
            // childcare.
            sendSMSPrivilege.value = privileges(selectedChildcareId).has(Privilege.SEND_SMS)

            val localChildcares = getChildcares().sortedBy { it.name }
            // Sorted by name, and only the entry whose id matches selectedChildcareId starts
            // selected; if that id is absent, nothing is selected and the first calls in send
            // would throw.
            childcares.value = localChildcares.map {
                IChildcareDropdownViewModel.ViewChildcare(
                    it.id,
                    it.name,
                    mutableStateOf(it.id == selectedChildcareId)
                )
            }

            loadRooms(selectedChildcareId)
        }
    }

    override fun send(dryRun: Boolean, onSuccess: () -> Unit) {
        // Validation writes its errors onto the fields and stops the send before anything is
        // launched.
        val formValid = isFormValid()
        if (!formValid)
            return

        if (sendToTeachers.value) {
            launchLoading(saving) {
                val selectedChildcare = childcares.value.first { it.selected.value }
                val messageText = message.text.value.text
                val result = doSendToTeachers(selectedChildcare.id, messageText, dryRun)
                // The cast below relies on a true return meaning the result is a Success; other
                // results go through the unknown-error fallback with the teacher-specific text.
                if (
                    manageSendMessageErrors(result) { context.getString(R.string.adminchildcare_send_message_error_sending_teachers) }
                ) {
                    result as Success
                    if (!dryRun) {
                        // A real send calls onSuccess only if at least one SMS or email was
                        // counted, so with zero recipients the screen stays as it is.
                        if (result.result.sms + result.result.email > 0)
                            onSuccess()
                    } else {
                        // Picks the dry-run text from the counts: sms=0, email=0 gives the
                        // no-phones text; sms=0, email=3 gives the emails-only plural with 3;
                        // sms=2, email=0 gives the SMS-only plural with 2; sms=2, email=3 joins
                        // both plurals into one string, SMS first.
                        if (result.result.sms == 0 && result.result.email == 0)
                            confirmationMessage.value =
                                context.getString(R.string.adminchildcare_send_message_count_no_phones_for_teachers)
                        else if (result.result.sms == 0)
                            confirmationMessage.value =
                                context.resources.getQuantityString(
                                    R.plurals.adminchildcare_send_message_count_emails_only,
                                    result.result.email,
                                    result.result.email
                                )
                        else if (result.result.email == 0)
                            confirmationMessage.value =
                                context.resources.getQuantityString(
                                    R.plurals.adminchildcare_send_message_count_sms_only,
                                    result.result.sms,
                                    result.result.sms
                                )
                        else if (result.result.email != 0 && result.result.sms != 0) {
                            val countEmail =
                                context.resources.getQuantityString(
                                    R.plurals.adminchildcare_send_message_count_sms_email_email,
                                    result.result.email,
                                    result.result.email
                                )
                            val countSms = context.resources.getQuantityString(
                                R.plurals.adminchildcare_send_message_count_sms_email_sms,
                                result.result.sms,
                                result.result.sms
                            )
                            confirmationMessage.value =
                                context.getString(
                                    R.string.adminchildcare_send_message_count_sms_email,
                                    countSms, countEmail
                                )
                        }
                        // Opened for every dry-run outcome, including zero recipients, so the user
                        // sees the count before confirming.
                        openConfirmationDialog.value = true
                    }
                }
            }
        } else if (sendToParents.value) {
            launchLoading(saving) {
                val selectedChildcare = childcares.value.first { it.selected.value }
                val messageText = message.text.value.text
                // Room ids are sent in the rooms' sorted-by-name order.
                val selectedRoomsId =
                    rooms.value.filter { it.selected.value }.map { it.roomId }
                val result = doSendToParents(
                    selectedChildcare.id,
                    messageText,
                    selectedRoomsId,
                    dryRun
                )
                if (
                    manageSendMessageErrors(result) { context.getString(R.string.adminchildcare_send_message_error_sending_parents) }
                ) {
                    result as Success
                    if (!dryRun) {
                        if (result.result.sms + result.result.email > 0)
                            onSuccess()
                    } else {

                        // Same branching as the teacher case, but with the parents-specific text
                        // for zero recipients.
                        if (result.result.sms == 0 && result.result.email == 0)
                            confirmationMessage.value =
                                context.getString(R.string.adminchildcare_send_message_count_no_parents)
                        else if (result.result.sms == 0)
                            confirmationMessage.value =
                                context.resources.getQuantityString(
                                    R.plurals.adminchildcare_send_message_count_emails_only,
                                    result.result.email,
                                    result.result.email
                                )
                        else if (result.result.email == 0)
                            confirmationMessage.value =
                                context.resources.getQuantityString(
                                    R.plurals.adminchildcare_send_message_count_sms_only,
                                    result.result.sms,
                                    result.result.sms
                                )
                        else if (result.result.email != 0 && result.result.sms != 0) {
                            val countEmail =
                                context.resources.getQuantityString(
                                    R.plurals.adminchildcare_send_message_count_sms_email_email,
                                    result.result.email,
                                    result.result.email
                                )
                            val countSms = context.resources.getQuantityString(
                                R.plurals.adminchildcare_send_message_count_sms_email_sms,
                                result.result.sms,
                                result.result.sms
                            )
                            confirmationMessage.value =
                                context.getString(
                                    R.string.adminchildcare_send_message_count_sms_email,
                                    countSms, countEmail
                                )
                        }
                        openConfirmationDialog.value = true
                    }
                }
            }
        } else if (sendForTesting.value) {
            // A test dry run never calls the use case; it only shows a fixed confirmation text.
            if (dryRun) {
                confirmationMessage.value =
                    context.getString(R.string.adminchildcare_send_message_confirm_test_message)
                openConfirmationDialog.value = true
            } else {
                launchLoading(saving) {
                    val selectedChildcare = childcares.value.first { it.selected.value }
                    val messageText = message.text.value.text
                    val to = testingFieldTo.text.value.text
                    // dryRun is always false here because this is the else branch of the check
                    // above.
                    val result = doSendTest(selectedChildcare.id, messageText, to, dryRun)
                    if (
                        manageSendMessageErrors(result) { context.getString(R.string.adminchildcare_send_message_error_sending_test) }
                    )
                        // Unlike the other two paths, onSuccess is called without checking any
                        // counts.
                        onSuccess()
                }
            }
        }
    }

    /**
     * Clears all previous errors, then checks every rule without stopping early, so every invalid
     * field is flagged at once; returns true only when no rule failed.
     */
    override fun isFormValid(): Boolean {
        var hasErrors = false

        // Clear previous errors
        message.clearErrors()
        testingFieldTo.clearErrors()
        roomsSelectionError.value = null
        recipientSelectionError.value = null

        if (message.isBlank()) {
            hasErrors = true
            message.isError.value = true
            message.supportingText.value =
                context.getString(R.string.adminchildcare_send_message_error_message_mandatory)
        } else
            if (message.text.value.text.length > 320) {
                hasErrors = true
                message.isError.value = true
                message.supportingText.value =
                    context.getString(R.string.adminchildcare_send_message_error_message_too_long)
            }
        // Fails when no recipient flag is set, which happens after the user deselects the only one
        // that was checked.
        if (!sendForTesting.value && !sendToParents.value && !sendToTeachers.value) {
            hasErrors = true
            recipientSelectionError.value =
                context.getString(R.string.adminchildcare_send_message_error_recipient_mandatory)
        }
        // Rooms are preselected by loadRooms, so this fails only after the user unchecks every
        // room.
        if (sendToParents.value) {
            if (rooms.value.none { it.selected.value }) {
                hasErrors = true
                roomsSelectionError.value =
                    context.getString(R.string.adminchildcare_send_message_error_no_room_selected)
            }
        }
        // Blank is checked first; the email format is checked only when the user lacks the SMS
        // privilege, so with the privilege any non-blank text passes.
        if (sendForTesting.value && testingFieldTo.isBlank()) {
            hasErrors = true
            testingFieldTo.isError.value = true
            testingFieldTo.supportingText.value =
                context.getString(R.string.adminchildcare_send_message_error_test_recipient_mandatory)
        } else if (sendForTesting.value && !sendSMSPrivilege.value && testingFieldTo.isInvalidEmail()) {
            hasErrors = true
            testingFieldTo.isError.value = true
            testingFieldTo.supportingText.value =
                context.getString(R.string.adminchildcare_send_message_error_test_recipient_email_invalid)
        }

        return !hasErrors
    }

    /**
     * Selecting a recipient clears the other two flags; deselecting clears only this one, leaving
     * all three possibly false.
     */
    override fun selectTeachersRecipient(selected: Boolean) {
        sendToTeachers.value = selected
        if (selected) {
            sendForTesting.value = false
            sendToParents.value = false
        }
    }

    override fun selectParentsRecipient(selected: Boolean) {
        sendToParents.value = selected
        if (selected) {
            sendToTeachers.value = false
            sendForTesting.value = false
        }
    }

    override fun selectTestingRecipient(selected: Boolean) {
        sendForTesting.value = selected
        if (selected) {
            sendToParents.value = false
            sendToTeachers.value = false
        }
    }

    /**
     * Every room starts selected, so sending to parents targets all rooms unless some are
     * unchecked; rooms are sorted by name.
     */
    private suspend fun loadRooms(selectedChildcareId: Long) {
        val localRooms = getRooms(selectedChildcareId).sortedBy { it.name }
        rooms.value = localRooms.map {
            ChildcareSendMessageViewRoom(it.id, it.name, mutableStateOf(true))
        }
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // Choosing the childcare that is already selected does nothing, so the form is not
        // cleared.
        if (childcare.selected.value)
            return

        // Exactly one entry ends up selected, which the first calls in send and load depend on.
        childcares.value.forEach {
            it.selected.value = (it.id == childcare.id)
        }

        // The form is cleared before the new rooms are fetched, so old text is gone even while
        // loading; recipient flags and recipientSelectionError are kept.
        viewModelScope.launch {
            clearForm()
            loadRooms(childcare.id)
        }
    }

    /**
     * Clear form after changing childcare.
     */
    private fun clearForm() {
        testingFieldTo.clear()
        message.clear()
        roomsSelectionError.value = null
    }

    /**
     * Delegates to result.manageErrors, passing a fallback that builds the error text from the
     * lambda only when that fallback runs; its Boolean becomes the success test used by send.
     */
    private fun manageSendMessageErrors(
        result: Result<*>,
        unknownError: () -> String
    ): Boolean {
        return result.manageErrors {
            unknownErrorDefaultBehaviour(
                context,
                unknownError()
            )
        }
    }
}
