/*
 * Drives an admin screen where a childcare's rooms either share one common login or each get their
 * own email and password. loadRooms fills in the childcare, the common-login holder and the room
 * list sorted by name. The screen then edits one room at a time through updateRoom and
 * checkUpdateAndClose, or toggles and saves the common login through switchCommonLogin and
 * saveConfiguration. Every field is Compose state that the screen observes, and validation writes
 * its errors straight into the field holders. Each server call except the initial load runs
 * through launchLoading with the shared saving flag.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import android.content.Context
import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase
import com.ralmelor.bc.business.childcares.rooms.UpdateRoomUseCase
import com.ralmelor.bc.business.childcares.rooms.UpdateRoomsCommonLoginUseCase
import com.ralmelor.bc.dao.Failure
import com.ralmelor.bc.dao.GlobalFailure
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewChildcare
import com.ralmelor.bc.ui.theme.components.IToastHandler
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Hilt injects every dependency; nav is used only once, to read the childcare id from the saved
 * state.
 */
@HiltViewModel
class AdminRoomsMeanOfLoginViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getRooms: GetRoomsUseCase,
    private val doUpdateRoom: UpdateRoomUseCase,
    private val getChildcare: GetChildcareUseCase,
    private val updateCommonLogin: UpdateRoomsCommonLoginUseCase,
    private val toast: IToastHandler,
    nav: ScreenRoomsChangeMeanOfLoginNav
) : IAdminRoomsMeanOfLoginViewModel, ViewModel() {

    /**
     * Every error message and toast string below is read through this wrapped context rather than
     * the raw application context, and the wrapper is rebuilt on each access.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    /**
     * Read once at construction from the navigation arguments; every use case call below is scoped
     * to this id.
     */
    override val childcareId: Long = nav.extractChildcareId(savedStateHandle)

    /**
     * Holds the room currently open in the editor; null means no editor is open, and
     * checkUpdateAndClose then does nothing.
     */
    override val updateRoom: MutableState<UpdateRoomAuth?> = mutableStateOf(null)

    /**
     * Stays null until loadRooms finds the childcare; while it is null,
     * setConfigurationToCommonLogin returns without validating or saving.
     */
    override val commonLogin: MutableState<CommonLoginAuth?> = mutableStateOf(null)

    override val rooms: MutableState<List<UpdateViewRoom>> = mutableStateOf(emptyList())

    override val childcare: MutableState<ViewChildcare?> = mutableStateOf(null)

    /**
     * Mirrors the switch on screen; loadRooms sets it from whether the childcare already has a
     * common login email.
     */
    override val commonLoginChecked: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Set only when the server answers ROOM_IS_ADMIN_ROOM; nothing in this class clears it.
     */
    override val commonLoginError: MutableState<String?> = mutableStateOf(null)

    /**
     * Passed to launchLoading by every server call except the initial load in loadRooms.
     */
    override val saving = mutableStateOf(false)

    /**
     * Seeds the editor from the list entry, turning a null email into an empty text field. It then
     * calls onReady synchronously, so the caller runs after the editor state exists.
     */
    override fun updateRoom(room: UpdateViewRoom, onReady: () -> Unit) {
        updateRoom.value = UpdateRoomAuth(
            roomId = room.id,
            name = room.name,
            ratio = room.ratio,
            email = TextFieldValueHolder().apply {
                text.value = TextFieldValue(text = room.email ?: "")
            }
        )
        onReady()
    }

    /**
     * Picks the save path from the switch state alone.
     */
    override fun saveConfiguration(nav: BCNavController) {
        if (commonLoginChecked.value) {
            setConfigurationToCommonLogin(nav)
        } else {
            setConfigurationToSeparateLoginForRooms(nav)
        }
    }

    /**
     * Validates the open room editor, saves it, and on success merges it into the local list and
     * closes. Email and password are checked independently: email problems only raise a flag, so
     * password problems still show in the same pass, and the save is skipped if either check
     * fails.
     */
    override fun checkUpdateAndClose(close: () -> Unit) { launchLoading(saving) {
        // This local shadows the class property, so the rest of the block works on one snapshot of
        // the editor.
        val updateRoom = this@AdminRoomsMeanOfLoginViewModel.updateRoom.value ?: return@launchLoading

        var error = false
        // Only the first failing email rule is reported. The duplicate check compares exact
        // strings against every other room. Editing room 2 to the email of room 1 fails, while
        // saving room 1 with its own unchanged email passes because its own id is excluded.
        if (updateRoom.email.text.value.text.isBlank()) {
            // Email is mandatory
            updateRoom.email.isError.value = true
            updateRoom.email.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_email_is_mandatory)
            error = true
        } else if (rooms.value.any { it.email == updateRoom.email.text.value.text && it.id != updateRoom.roomId }) {
            // Email is already assigned to a room
            updateRoom.email.isError.value = true
            updateRoom.email.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_email_already_assigned)
            error = true
        } else if (!Patterns.EMAIL_ADDRESS.matcher(updateRoom.email.text.value.text).matches()) {
            // Email is not valid
            updateRoom.email.isError.value = true
            updateRoom.email.supportingText.value = context.getString(R.string.gift_card_purchase_validation_email_format)
            error = true
        }

        // A password error returns at once, but any email error set above stays visible with it;
        // this class sets error flags and never clears them.
        if (updateRoom.password.text.value.text.isBlank()) {
            // Password is mandatory
            updateRoom.password.isError.value = true
            updateRoom.password.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_password_is_mandatory)
            return@launchLoading
        } else if (updateRoom.password.text.value.text != updateRoom.confirmPassword.text.value.text) {
            // Passwords do not match
            updateRoom.password.isError.value = true
            updateRoom.password.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_passwords_do_not_match)
            updateRoom.confirmPassword.isError.value = true
            updateRoom.confirmPassword.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_passwords_do_not_match)
            return@launchLoading
        } else if (error) {
            return@launchLoading
        }

        val roomToUpdate = Room(
            id = updateRoom.roomId,
            name = updateRoom.name,
            ratio = updateRoom.ratio,
            email = updateRoom.email.text.value.text,
            password = updateRoom.password.text.value.text
        )
        // Suspends inside the launchLoading coroutine until the update use case returns a result.
        val result = doUpdateRoom(childcareId, roomToUpdate)
        // On Success the edited values are written into the local room list and the editor closes.
        // A GlobalFailure, or a RalmelorFailure with one of the two labels below, keeps it open.
        if (result is Success) {
            validateAndCloseRoomUpdate(updateRoom, close)
        } else if (result is GlobalFailure) {
            toast.error(context.getString(R.string.adminchildcare_room_mean_of_login_error_update))
        } else if (result is RalmelorFailure) {
            // Any other RalmelorFailure label falls to the else branch and is handled like
            // Success: the list is updated and the editor closes.
            when (result.message.label) {
                "ROOM_DUPLICATED_EMAIL" -> {
                    updateRoom.email.isError.value = true
                    updateRoom.email.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_email_already_assigned)
                }
                "ROOM_PASSWORD_MANDATORY" -> {
                    updateRoom.password.isError.value = true
                    updateRoom.password.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_password_is_mandatory)
                }
                else -> validateAndCloseRoomUpdate(updateRoom, close)
            }
        }
    } }

    /**
     * Rebuilds the list instead of mutating it, so the state holder gets a new value. The matching
     * room keeps its position and name, takes the saved email and password, and loses any earlier
     * error flag and message.
     */
    private fun validateAndCloseRoomUpdate(updateRoom: UpdateRoomAuth, close: () -> Unit) {
        rooms.value = rooms.value.map {
            if (it.id == updateRoom.roomId) {
                it.copy(
                    email = updateRoom.email.text.value.text,
                    password = updateRoom.password.text.value.text,
                    isError = false,
                    errorMessage = null
                )
            } else it
        }
        // Runs only after the list already holds the new values.
        close()
    }

    /**
     * Validates the common-login form and, if it passes, sends one email and password for all
     * rooms; on success it leaves the screen.
     */
    private fun setConfigurationToCommonLogin(nav: BCNavController) {
        var hasErrors = false
        // The returns inside these inline also blocks leave the whole function. No save is
        // launched after a password error, or after an email error once the password passes.
        commonLogin.value?.also { commonLoginToSet ->
            if (commonLoginToSet.email.text.value.text.isBlank()) {
                commonLoginToSet.email.isError.value = true
                hasErrors = true
                commonLoginToSet.email.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_email_is_mandatory)
            } else if (!Patterns.EMAIL_ADDRESS.matcher(commonLoginToSet.email.text.value.text).matches()) {
                commonLoginToSet.email.isError.value = true
                hasErrors = true
                commonLoginToSet.email.supportingText.value =
                    context.getString(R.string.gift_card_purchase_validation_email_format)
            }
            if (commonLoginToSet.password.text.value.text.isBlank()) {
                commonLoginToSet.password.isError.value = true
                commonLoginToSet.password.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_password_is_mandatory)
                return
            } else if (commonLoginToSet.password.text.value.text != commonLoginToSet.confirmPassword.text.value.text) {
                commonLoginToSet.password.isError.value = true
                hasErrors = true
                commonLoginToSet.password.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_passwords_do_not_match)
                commonLoginToSet.confirmPassword.isError.value = true
                commonLoginToSet.confirmPassword.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_passwords_do_not_match)
                return
            } else if (hasErrors) return
        }
        // Each RalmelorFailure label maps to a field error, except ROOM_IS_ADMIN_ROOM, which turns
        // the switch back off and shows a screen-level message instead.
        commonLogin.value?.also { commonLoginToSet ->
            launchLoading(saving) {
                val result = updateCommonLogin(
                    childcareId = childcareId,
                    email = commonLoginToSet.email.text.value.text,
                    password = commonLoginToSet.password.text.value.text
                )
                if (result is Success) {
                    nav.popBackStack()
                } else if (result is RalmelorFailure) {
                    when (result.message.label) {
                        "ROOM_INVALID_AUTH" -> {
                            commonLoginToSet.email.isError.value = true
                            commonLoginToSet.email.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_email_already_owned_enter_password)
                            commonLoginToSet.password.isError.value = true
                            commonLoginToSet.password.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_wrong_password)
                        }
                        "ROOM_IS_ADMIN_ROOM" -> {
                            commonLoginChecked.value = false
                            // The server's description fills both format arguments of the string
                            // resource.
                            commonLoginError.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_admin_in_rooms, result.message.description, result.message.description)
                        }
                        "ROOM_DUPLICATED_EMAIL" -> {
                            commonLoginToSet.email.isError.value = true
                            commonLoginToSet.email.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_email_already_used)
                        }
                        "ROOM_NOT_ADMIN_OF_DAYCARE" -> {
                            commonLoginToSet.email.isError.value = true
                            commonLoginToSet.email.supportingText.value = context.getString(R.string.adminchildcare_room_mean_of_login_error_email_unavailble)
                        }
                        else -> toast.error(context.getString(R.string.adminchildcare_room_mean_of_login_error_update))
                    }

                } else if (result is GlobalFailure) {
                    toast.error(context.getString(R.string.adminchildcare_room_mean_of_login_error_update))
                }
            }
        }
    }

    /**
     * Choosing separate per-room logins is done by sending a null email and password through the
     * common-login use case; any Failure subtype gets the generic toast.
     */
    private fun setConfigurationToSeparateLoginForRooms(nav: BCNavController) = launchLoading(saving) {
        val result = updateCommonLogin(childcareId, null, null)
        if (result is Success) {
            nav.popBackStack()
        } else if (result is Failure) {
            toast.error(context.getString(R.string.adminchildcare_room_mean_of_login_error_update))
        }
    }

    /**
     * Loads the childcare first so the switch and the common-login field are set before the room
     * list. If getChildcare returns null, childcare becomes null and commonLogin and the switch
     * stay as they were, but the rooms are still reloaded.
     */
    override fun loadRooms() {
        viewModelScope.launch {
            childcare.value = getChildcare(childcareId)?.let {
                commonLoginChecked.value = it.commonLoginForRooms != null
                commonLogin.value = CommonLoginAuth(
                    email = TextFieldValueHolder().apply {
                        text.value = TextFieldValue(text = it.commonLoginForRooms ?: "")
                    }
                )
                ViewChildcare(it.commonLoginForRooms)
            }

            reloadRooms()
        }
    }

    /**
     * Turning the switch off clears the common login on the server at once and flips the state
     * only on Success, so a failure leaves it on. Turning it on is local only, and nothing is
     * saved until saveConfiguration.
     */
    override fun switchCommonLogin() {
        if (commonLoginChecked.value) {
            // Need to update the common login
            launchLoading(saving) {
                val result = updateCommonLogin(
                    childcareId = childcareId,
                    email = null,
                    password = null
                )
                if (result is Success) {
                    commonLoginChecked.value = !commonLoginChecked.value
                } else {
                    toast.error(context.getString(R.string.adminchildcare_room_mean_of_login_error_update))
                }
            }
        } else {
            commonLoginChecked.value = !commonLoginChecked.value
        }
    }

    /**
     * Copies each room's id, name, ratio and email into view rows and sorts them by name, so rooms
     * named Bees and Ants come back as Ants, then Bees.
     */
    private suspend fun reloadRooms() {
        rooms.value = getRooms(childcareId).map {
            UpdateViewRoom(
                id = it.id,
                name = it.name,
                ratio = it.ratio,
                email = it.email
            )
        }.sortedBy { it.name }
    }
}
