/*
 * Runs the admin screen that creates, edits or deletes one room of a childcare. On start it reads
 * the childcare and room ids from saved state, loads the childcare and, when editing, the room,
 * then fills the text-field holders. A holder left null is skipped by validation and sent as null.
 * updateRoom validates the fields, then either updates, creates, or confirms a code, depending on
 * displayedRoom and confirmationCode. Every use-case result passes through manageRoomErrors, which
 * turns known failure labels into field errors or a dialog flag and returns whether to pop back. A
 * duplicate email on creation leads to the confirmation-mail flow, which switches the form into
 * code-entry mode.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import android.content.Context
import android.util.Patterns
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.business.childcares.rooms.ConfirmUseUserForRoomLoginUseCase
import com.ralmelor.bc.business.childcares.rooms.CreateRoomUseCase
import com.ralmelor.bc.business.childcares.rooms.DeleteRoomUseCase
import com.ralmelor.bc.business.childcares.rooms.GetOneRoomUseCase
import com.ralmelor.bc.business.childcares.rooms.SendUseUserForRoomLoginConfirmationUseCase
import com.ralmelor.bc.business.childcares.rooms.UpdateRoomUseCase
import com.ralmelor.bc.dao.Failure
import com.ralmelor.bc.dao.GlobalFailure
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.CreateViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewRoom
import com.ralmelor.bc.ui.theme.components.IToastHandler
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class AdminRoomsRoomViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @param:ApplicationContext private val applicationContext: Context,
    private val getRoom: GetOneRoomUseCase,
    private val updateOneRoom: UpdateRoomUseCase,
    private val createRoom: CreateRoomUseCase,
    private val getChildcare: GetChildcareUseCase,
    private val deleteOneRoom: DeleteRoomUseCase,
    private val sendUseUserForRoomLoginConfirmation: SendUseUserForRoomLoginConfirmationUseCase,
    private val confirmUseUserForRoomLoginUseCase: ConfirmUseUserForRoomLoginUseCase,
    private val toast: IToastHandler,
    nav: ScreenChildcareRoomNav,
) : ViewModel(), IAdminRoomsRoomViewModel {

    /**
     * This is a getter, not a stored value, so each string lookup calls MyContextWrapper.wrap
     * again on the application context.
     */
    private val context: Context get() = MyContextWrapper.wrap(applicationContext)

    private val childCareId = nav.extractchildCareId(savedStateHandle)
    /**
     * The literal "new" selects creation mode in init. Any other value is parsed with toLong
     * there.
     */
    private val roomId = nav.extractRoomId(savedStateHandle)
    /**
     * Stays null until init has loaded a room. While it is null, validateRoomUpdate returns false,
     * so updateRoom does nothing, and deleteRoom falls into its no-op branch.
     */
    override val displayedRoom = mutableStateOf<ViewRoom?>(null)

    override val name = mutableStateOf<TextFieldValueHolder?>(TextFieldValueHolder())
    override val ratio = mutableStateOf<TextFieldValueHolder?>(TextFieldValueHolder(10))
    /**
     * The login holders stay null unless init finds the childcare has no commonLoginForRooms. A
     * null holder hides that field from validation and sends null to the use cases.
     */
    override val email = mutableStateOf<TextFieldValueHolder?>(null)
    override val pwd = mutableStateOf<TextFieldValueHolder?>(null)
    override val confirmPwd = mutableStateOf<TextFieldValueHolder?>(null)
    /**
     * Becomes non-null only after a confirmation mail is sent successfully. From then on,
     * updateRoom confirms the code instead of creating the room.
     */
    override val confirmationCode = mutableStateOf<TextFieldValueHolder?>(null)

    /**
     * Set to true only by manageRoomErrors, when creation fails with ROOM_DUPLICATED_EMAIL. The
     * two methods below both reset it.
     */
    override val askSendMailConfirmationForUsingUserLoginForRoomLogin = mutableStateOf(false)

    override val saving = mutableStateOf(false)

    init {
        viewModelScope.launch {
            // A null childcare is treated the same as one without commonLoginForRooms, so the
            // room's own login fields are shown.
            val childcare = getChildcare(childCareId)
            if (roomId == "new") {
                displayedRoom.value = CreateViewRoom
                if (childcare?.commonLoginForRooms == null) {
                    email.value = TextFieldValueHolder()
                    pwd.value = TextFieldValueHolder()
                    // confirmPwd is created only in creation mode, so only new rooms get the
                    // password-match check.
                    confirmPwd.value = TextFieldValueHolder()
                }
            } else {
                // If getRoom returns null, no field is filled and displayedRoom stays null, which
                // leaves the screen inert.
                getRoom(childCareId, roomId.toLong())?.let { room ->
                    name.value?.apply {
                        // The holder is cleared before its text is replaced, so any state set
                        // earlier on it does not carry over.
                        clear()
                        this.text.value = TextFieldValue(room.name)
                    }
                    ratio.value?.apply {
                        clear()
                        this.text.value = TextFieldValue(room.ratio.toString())
                    }
                    if (childcare?.commonLoginForRooms == null) {
                        email.value = TextFieldValueHolder().apply {
                            this.text.value = TextFieldValue(room.email ?: "")
                        }
                        // When editing, the password starts empty and confirmPwd stays null.
                        // Validation then accepts a blank password on edit.
                        pwd.value = TextFieldValueHolder().apply {
                            this.text.value = TextFieldValue("")
                        }
                    }
                    // displayedRoom is set last, after the fields have been filled from the loaded
                    // room.
                    displayedRoom.value = UpdateViewRoom(
                        id = room.id,
                        name = room.name,
                        ratio = room.ratio,
                        email = room.email
                    )
                }
            }
        }
    }

    override fun deleteRoom(nav: BCNavController) {
        viewModelScope.launch {
            when (val room = displayedRoom.value) {
                is UpdateViewRoom -> {
                    // Only an existing room (UpdateViewRoom) can be deleted. The screen pops back
                    // only when manageRoomErrors reports success, otherwise the user stays on the
                    // screen with a toast.
                    deleteOneRoom(childCareId, room.id)
                        .manageRoomErrors { context.getString(R.string.adminchildcare_room_error_deletion) }
                        .let {
                            if (it) {
                                nav.popBackStack()
                            }
                        }
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    override fun updateRoom(nav: BCNavController) {
        if (validateRoomUpdate()) {
            // Validation runs synchronously before any coroutine starts. If it fails, saving is
            // never raised and no use case is called.
            launchLoading(saving) {
                when (val room = displayedRoom.value) {
                    is UpdateViewRoom -> {
                        updateOneRoom(
                            childCareId,
                            Room(
                                id = room.id,
                                name = name.value!!.text.value.text,
                                ratio = runCatching {
                                    // Only the text before "/" is parsed. For example "8/1" gives
                                    // 8, while an empty or non-numeric ratio falls back to 10.
                                    // Validation lets a blank ratio through, so blank is saved as
                                    // 10.
                                    Integer.parseInt(
                                        ratio.value!!.text.value.text.substringBefore("/")
                                    )
                                }.getOrDefault(10),
                                email = email.value?.text?.value?.text,
                                password = pwd.value?.text?.value?.text,
                            )
                        ).manageRoomErrors { context.getString(R.string.adminchildcare_room_error_update_room) }
                            .let { if (it) nav.popBackStack() }
                    }

                    is CreateViewRoom -> {
                        // Once a confirmation mail has gone out, only the email and the entered
                        // code are sent. Name, ratio and password are null at that point.
                        if (confirmationCode.value != null) {
                            confirmUseUserForRoomLoginUseCase(
                                childCareId,
                                email.value!!.text.value.text,
                                confirmationCode.value!!.text.value.text
                            )
                                .manageRoomErrors { context.getString(R.string.adminchildcare_room_error_confirmation_code) }
                                .let { if (it) nav.popBackStack() }
                        } else {
                            // The email and password are null here when the childcare uses a
                            // common login, because init never created those holders.
                            createRoom(
                                childCareId,
                                name.value!!.text.value.text,
                                email.value?.text?.value?.text,
                                pwd.value?.text?.value?.text,
                                runCatching {
                                    Integer.parseInt(
                                        ratio.value!!.text.value.text.substringBefore("/")
                                    )
                                }.getOrDefault(10),
                            )
                                .manageRoomErrors { context.getString(R.string.adminchildcare_room_creation_room) }
                                .let { if (it) nav.popBackStack() }
                        }
                    }

                    null -> {
                        // Pops back without saving when no room is displayed.
                        nav.popBackStack()
                    }
                }
            }
        }
    }

    override fun cancelAskSendMailConfirmationForUsingUserLoginForRoomLogin() {
        askSendMailConfirmationForUsingUserLoginForRoomLogin.value = false
    }

    override fun sendMailConfirmationForUsingUserLoginForRoomLogin() {
        // The dialog flag is cleared before the request, so the prompt closes whether or not the
        // mail is sent.
        askSendMailConfirmationForUsingUserLoginForRoomLogin.value = false
        viewModelScope.launch {
            val result = sendUseUserForRoomLoginConfirmation(childCareId, email.value!!.text.value.text)
            // Any result that is not a Failure counts as sent.
            if (result is Failure) {
                toast.error(context.getString(R.string.adminchildcare_room_error_sending_confirmation_mail))
            } else {
                // On success the form switches to code-entry mode. Nulling name and ratio makes
                // validateRoomUpdate skip them, and nulling pwd and confirmPwd skips the password
                // checks. The email stays, because confirmation needs it.
                confirmationCode.value = TextFieldValueHolder()
                pwd.value = null
                confirmPwd.value = null
                name.value = null
                ratio.value = null
            }
        }
    }

    /**
     * Returns true only for Success. Every failure returns false after either flagging a field or
     * showing a toast. The unknownError lambda is evaluated only when a toast is shown.
     */
    private fun Result<*>.manageRoomErrors(unknownError: () -> String): Boolean =
        when (this) {
            is Success -> true
            is RalmelorFailure -> {
                when (message.label) {
                    "ROOM_DUPLICATED_EMAIL" -> {
                        // The same label is handled differently per mode. On creation it raises
                        // the dialog flag; on edit it marks the email field as unavailable.
                        when (displayedRoom.value) {
                            // On creation, offer to reuse the existing user's login for the room
                            is CreateViewRoom -> {
                                askSendMailConfirmationForUsingUserLoginForRoomLogin.value = true
                            }

                            else -> {
                                email.value?.isError?.value = true
                                email.value?.supportingText?.value =
                                    context.getString(R.string.adminchildcare_room_email_not_available)
                            }
                        }
                        false
                    }

                    "ROOM_WRONG_PASSWORD_LENGTH" -> {
                        // These writes are null-safe. If the pwd holder is absent, for example
                        // under a common login, the error has no visible effect.
                        pwd.value?.isError?.value = true
                        pwd.value?.supportingText?.value =
                            context.getString(R.string.adminchildcare_room_password_is_too_long)
                        false
                    }

                    "ROOM_PASSWORD_MANDATORY" -> {
                        pwd.value?.isError?.value = true
                        pwd.value?.supportingText?.value =
                            context.getString(R.string.adminchildcare_room_password_is_mandatory)
                        false
                    }

                    "ROOM_INVALID_CONFIRMATION_CODE" -> {
                        // The code's format is never checked locally. This server label is the
                        // only thing that marks the confirmation-code field.
                        confirmationCode.value?.isError?.value = true
                        confirmationCode.value?.supportingText?.value =
                            context.getString(R.string.adminchildcare_room_wrong_confirmation_code)
                        false
                    }

                    else -> {
                        // Unknown labels, and GlobalFailure below, both fall back to the caller's
                        // generic message.
                        toast.error(unknownError())
                        false
                    }
                }
            }

            is GlobalFailure -> {
                toast.error(unknownError())
                false
            }
        }

    private fun validateRoomUpdate(): Boolean {
        val room = displayedRoom.value ?: return false
        // All errors are cleared first, so errors from an earlier attempt or from the server
        // cannot block this one.
        name.value?.clearErrors()
        ratio.value?.clearErrors()
        email.value?.clearErrors()
        pwd.value?.clearErrors()
        confirmPwd.value?.clearErrors()
        confirmationCode.value?.clearErrors()

        // In code-entry mode name and ratio are null, so the !! below is reached only when both
        // holders exist.
        if (confirmationCode.value == null) {
            if (name.value!!.text.value.text.isBlank()) {
                name.value!!.isError.value = true
                name.value!!.supportingText.value = context.getString(R.string.adminchildcare_room_name_is_mandatory)
            }
            // Ratio is optional. If given, the part before "/" must parse as an integer: "12/1"
            // passes, "1.5" is flagged.
            if (!ratio.value!!.text.value.text.isBlank()) {
                // pas obligé - mais si saisie - doit être composé d'un entier
                runCatching { Integer.parseInt(ratio.value!!.text.value.text.substringBefore("/")) }
                    .onFailure {
                        ratio.value!!.isError.value = true
                        ratio.value!!.supportingText.value =
                            context.getString(R.string.adminchildcare_room_ratio_integer)
                    }
            }
        }
        // The email is checked only when its holder exists. Blank is reported first; otherwise the
        // text must match Patterns.EMAIL_ADDRESS.
        email.value?.let {
            when {
                it.text.value.text.isBlank() -> {
                    it.isError.value = true
                    it.supportingText.value = context.getString(R.string.adminchildcare_room_email_is_mandatory)
                }

                !Patterns.EMAIL_ADDRESS.matcher(it.text.value.text).matches() -> {
                    it.isError.value = true
                    it.supportingText.value = context.getString(R.string.gift_card_purchase_validation_email_format)
                }
            }
        }
        pwd.value?.let {
            // A password is required only when creating. A mismatch with confirmPwd marks both
            // fields, and the match is checked only when the password is not blank.
            if (room is CreateViewRoom) {
                if (it.text.value.text.isBlank()) {
                    it.isError.value = true
                    it.supportingText.value =
                        context.getString(R.string.adminchildcare_room_password_is_mandatory)
                } else {
                    confirmPwd.value?.let { confirm ->
                        if (confirm.text.value.text != it.text.value.text) {
                            it.isError.value = true
                            it.supportingText.value =
                                context.getString(R.string.adminchildcare_room_passwords_do_not_match)
                            confirm.isError.value = true
                            confirm.supportingText.value =
                                context.getString(R.string.adminchildcare_room_passwords_do_not_match)
                        }
                    }
                }
            }
        }

        // The result is read from the error flags set above. confirmationCode is not among them,
        // because nothing here sets its error.
        if (name.value?.isError?.value == true) return false
        if (ratio.value?.isError?.value == true) return false
        if (email.value?.isError?.value == true) return false
        if (pwd.value?.isError?.value == true) return false
        if (confirmPwd.value?.isError?.value == true) return false

        return true
    }
}
