/*
 * Backs the screen that creates or edits one teacher of a childcare. The childcare and teacher ids
 * come from saved navigation state, and a teacher id of -20 means a new teacher. loadTeacher fills
 * the Compose state: fields, pincode, room selection and photo. It must run first, because
 * checkPincode, saveTeacher and delete branch on the ViewTeacher it stores in teacher. Saving
 * validates the fields and then calls the update or create use case. After a create, teacherId
 * becomes the server id and the teacher is reloaded, so the screen continues in edit mode. Use
 * case failures pass through manageTeachersErrors.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.AssignPincodeToTeacherIfAvailableUseCase
import com.ralmelor.bc.business.childcares.GeneratePincodeUseCase
import com.ralmelor.bc.business.childcares.model.Teacher
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.childcares.staff.SendInvitationUseCase
import com.ralmelor.bc.business.childcares.staff.SendPincodeUseCase
import com.ralmelor.bc.business.childcares.staff.teachers.CreateTeacherUseCase
import com.ralmelor.bc.business.childcares.staff.teachers.DeleteTeacherUseCase
import com.ralmelor.bc.business.childcares.staff.teachers.GetTeacherUseCase
import com.ralmelor.bc.business.childcares.staff.teachers.UpdateTeacherUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewTeacher
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewTeacherCreation
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewTeacherEdition
import com.ralmelor.bc.ui.screens.childcare.admin.settings.toViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.toViewTeacher
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager
import com.ralmelor.bc.ui.unknownErrorDefaultBehaviour
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt builds this view model. It implements IBCHttpValues by delegating every member of that
 * interface to the injected bcHttpValues.
 */
@HiltViewModel
class ChildcareTeacherEditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getTeacher: GetTeacherUseCase,
    private val getRooms: GetRoomsUseCase,
    private val createTeacher: CreateTeacherUseCase,
    private val invite: SendInvitationUseCase,
    private val assignPincodeIfAvailable: AssignPincodeToTeacherIfAvailableUseCase,
    private val generateAndAssignPincode: GeneratePincodeUseCase,
    private val sendPincode: SendPincodeUseCase,
    private val updateTeacher: UpdateTeacherUseCase,
    private val deleteTeacher: DeleteTeacherUseCase,
    private val getSignInKiosk: SIKGetSignInKioskUseCase,
    bcHttpValues: BCHttpValues,
    private val settings: GetChildcareSettingsUseCase,
    nav: ScreenChildcareTeacherEditNav,
) : ViewModel(),
    IChildcareTeacherEditViewModel,
    IBCHttpValues by bcHttpValues {
    override val childcareId: Long = nav.extractchildCareId(savedStateHandle)
    /**
     * A var because saveTeacher replaces the -20 creation marker with the id of the newly created
     * teacher.
     */
    override var teacherId: Long = nav.extractTeacherId(savedStateHandle)
    override val teacher: MutableState<ViewTeacher?> = mutableStateOf(null)
    override val name: TextFieldValueHolder = TextFieldValueHolder()
    override val email: TextFieldValueHolder = TextFieldValueHolder()
    /**
     * Stays null unless an existing teacher is loaded while the sign-in kiosk enables teacher
     * pincodes, or generatePincode runs. checkPincode returns early while it is null.
     */
    override val pincode: MutableState<TextFieldValueHolder?> = mutableStateOf(null)
    /**
     * Null until known. It becomes true when the loaded teacher has a non-blank pincode or a check
     * or generation succeeds, and false otherwise.
     */
    override val pincodeAvailable: MutableState<Boolean?> = mutableStateOf(null)
    override val alertDialog: MutableState<AlertDialog?> = mutableStateOf(null)
    override val showBottomSheet: MutableState<Boolean> = mutableStateOf(false)
    override val phone: PhoneFieldManager = PhoneFieldManager()
    override val sendingInvitation: MutableState<Boolean> = mutableStateOf(false)
    override val rooms: MutableState<List<UpdateViewRoom>> = mutableStateOf(listOf())
    override val selectAllRooms: MutableState<Boolean> = mutableStateOf(false)
    override val photo: MutableState<Uri?> = mutableStateOf(null)
    override val roomLabel: MutableState<String> = mutableStateOf("")
    override val saving: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Keeps a second loadTeacher call for the same existing teacher from overwriting fields the
     * user has already edited. saveTeacher sets it back to true after a create so the new teacher
     * is fetched.
     */
    private var reload: Boolean = true

    /**
     * Each call wraps the application context again; the result is used for string lookups and
     * error handling.
     */
    fun getContext(): Context = MyContextWrapper.wrap(applicationContext)

    override fun loadTeacher() {
        viewModelScope.launch {
            val classRooms = getRooms(childcareId)
            // -20 is the id of a teacher that is being created
            if (teacherId == -20L) {
                val settings = settings(childcareId)
                phone.init(null, settings?.country)
                teacher.value = ViewTeacherCreation
                selectAllRooms.value = true
            } else {
                val kiosk = getSignInKiosk(childcareId)
                // A missing kiosk is treated the same as teacher pincodes being disabled.
                val pincodeForTeachers = kiosk?.pinCodeForTeachers ?: false
                if (reload) {
                    val t = getTeacher(childcareId, teacherId)
                    t?.let {
                        teacher.value = it.toViewTeacher(classRooms)
                        name.text.value = TextFieldValue(it.name)
                        email.text.value = TextFieldValue(it.email ?: "")
                        selectAllRooms.value = it.allClassrooms
                        photo.value = it.pictureUri?.let { uri -> Uri.parse(uri) }
                        if (pincodeForTeachers) {
                            pincode.value = TextFieldValueHolder(it.pincode ?: "")
                            // For example, a stored "1234" gives true, while null or "  " gives
                            // false.
                            pincodeAvailable.value = it.pincode.isNullOrBlank().not()
                        }
                        // The childcare settings are fetched again here only to get the country
                        // the phone field needs.
                        phone.init(it.phone, this@ChildcareTeacherEditViewModel.settings(childcareId)?.country)
                    }
                }
                // Cleared even when getTeacher returned null, so a later call will not retry the
                // fetch.
                reload = false
            }

            // A room starts selected when all rooms are selected, when creating, or when the
            // edited teacher has an empty room list; otherwise only the rooms whose ids are listed
            // are selected. Example: rooms 1, 2 and 3, a teacher with rooms [2] and the all-rooms
            // flag off leaves only room 2 selected. The list is then sorted by name.
            teacher.value?.let { vt ->
                rooms.value = classRooms.map { room ->
                    val selected = selectAllRooms.value || vt is ViewTeacherCreation || when (vt) {
                        is ViewTeacherCreation -> true
                        is ViewTeacherEdition -> vt.rooms.isEmpty() || vt.rooms.any { roomId -> roomId == room.id }
                    }
                    room.toViewRoom(selected)
                }.sortedBy { it.name }
                // Runs after rooms is assigned because the label is built from that list.
                computeRoomLabel()
            }
        }
    }

    override fun checkPincode() {
        viewModelScope.launch {
            val pincodeHolder = pincode.value ?: return@launch
            pincodeHolder.clearErrors()
            // Re-entering the teacher's current pincode marks it available without a server call.
            // This cast assumes an edited teacher.
            if (pincodeHolder.isValid { it == (teacher.value as ViewTeacherEdition).pincode }) {
                pincodeAvailable.value = true
                return@launch
            }
            // Only a 4 character pincode is checked for availability
            val pincodeAssigned =
                if (pincodeHolder.isValid { it.length == 4 }) {
                    assignPincodeIfAvailable(childcareId, teacherId, pincodeHolder.text.value.text)
                } else {
                    false
                }
            if (pincodeAssigned) {
                // Storing the accepted pincode lets a later check of the same value take the
                // shortcut above.
                teacher.value = (teacher.value as ViewTeacherEdition).copy(
                    pincode = pincodeHolder.text.value.text,
                )
            }
            pincodeAvailable.value = pincodeAssigned
            pincodeHolder.isError.value = pincodeAssigned.not()
        }
    }

    override fun sendPincodeByMail() {
        viewModelScope.launch {
            // Sends to the email currently typed in the field, which may differ from the saved
            // one.
            sendPincode(teacherId, email.text.value.text).manageErrors {
                unknownErrorDefaultBehaviour(
                    getContext(),
                    getContext().getString(R.string.adminchildcare_teacher_error_send_mail),
                )
            }
        }
    }

    override fun generatePincode() {
        viewModelScope.launch {
            // The use case returns the new pincode, or null on failure. A null result still
            // creates a holder, but with the error flag set and availability false.
            val pincodeString = generateAndAssignPincode(childcareId, teacherId)
            pincode.value = TextFieldValueHolder(pincodeString).apply {
                isError.value = pincodeString == null
            }
            pincodeAvailable.value = pincodeString != null
        }
    }

    /**
     * Deselecting any room clears the all-rooms flag. Selecting the last remaining room does not
     * set it again.
     */
    override fun selectRoom(selected: Boolean, room: UpdateViewRoom) {
        room.selected.value = selected
        if (!selected) {
            selectAllRooms.value = false
        }
        computeRoomLabel()
    }

    /**
     * Shows the all-rooms string when the flag is set; otherwise it joins the selected names, e.g.
     * "Blue, Red". With nothing selected it gives an empty string.
     */
    private fun computeRoomLabel() {
        roomLabel.value = if (selectAllRooms.value) {
            getContext().getString(R.string.adminchildcare_teacher_all_rooms)
        } else {
            rooms.value.filter { it.selected.value }.joinToString(", ") { it.name }
        }
    }

    /**
     * Turning the flag off leaves each room's own selection as it was.
     */
    override fun selectAllRooms(selected: Boolean) {
        if (selected) {
            rooms.value.forEach {
                it.selected.value = true
            }
        }
        selectAllRooms.value = selected
        computeRoomLabel()
    }

    override fun saveTeacher(nav: BCNavController) {
        launchLoading(saving) {
            val teacher_ = this@ChildcareTeacherEditViewModel.teacher.value ?: return@launchLoading
            var error = false
            // The name and email checks both run before returning, so both errors can appear at
            // once. phone.valid is evaluated first in the check below, so the phone field is
            // always validated as well.
            if (name.isBlank()) {
                name.setError(getContext().getString(R.string.adminchildcare_teacher_error_name_mandatory))
                error = true
            }
            if (email.text.value.text.isNotBlank() && email.isInvalidEmail()) {
                email.setError(getContext().getString(R.string.adminchildcare_teacher_error_email_format))
                error = true
            }
            if (!phone.valid(getContext()) || error) {
                return@launchLoading
            }
            // The selected room ids are sent even when allClassrooms is true.
            val selectedRooms = rooms.value.filter { it.selected.value }.map { it.id }
            when (teacher_) {
                is ViewTeacherEdition -> {
                    val shouldntChangeEmail =
                        (email.text.value.text.isBlank() && teacher_.email == null) || (email.text.value.text == teacher_.email)
                    val emailToSend = if (shouldntChangeEmail) {
                        null
                    } else {
                        email.text.value.text
                    }
                    val result = updateTeacher(
                        childcareId = childcareId,
                        teacherId = teacherId,
                        name = name.text.value.text,
                        mail = emailToSend,
                        phone = phone.phone(getContext()),
                        allClassrooms = selectAllRooms.value,
                        rooms = selectedRooms,
                        photoUri = photo.value,
                    )
                    // Leaves the screen only when manageTeachersErrors returns true; on an error
                    // the screen stays open.
                    if (result.manageTeachersErrors(
                            unknownError = {
                                getContext().getString(R.string.adminchildcare_teacher_error_update_teacher)
                            },
                        )
                    ) {
                        nav.popBackStack()
                    }
                }

                is ViewTeacherCreation -> {
                    // A blank field is sent as null so that no email is stored.
                    val emailToSend = email.text.value.text.ifBlank { null }
                    val result = createTeacher(
                        childcareId = childcareId,
                        name = name.text.value.text,
                        mail = emailToSend,
                        phone = phone.phone(getContext()),
                        allClassrooms = selectAllRooms.value,
                        rooms = selectedRooms,
                        photoUri = photo.value,
                    )
                    if (result.manageTeachersErrors(
                            unknownError = {
                                getContext().getString(R.string.adminchildcare_teacher_error_add_teacher)
                            },
                        )
                    ) {
                        // The new id replaces -20 and reload forces loadTeacher to fetch the
                        // created teacher, turning the state into a ViewTeacherEdition.
                        // loadTeacher launches its own coroutine, so the dialog may be set before
                        // that load finishes.
                        teacherId = (result as Success<Teacher>).result.id
                        reload = true
                        loadTeacher()
                        if (email.text.value.text.isNotBlank()) {
                            alertDialog.value = AlertDialog.EMAIL_INVITATION_AFTER_CREATION
                        }
                    }
                }
            }
        }
    }

    override fun delete(nav: BCNavController) {
        viewModelScope.launch {
            val teacher_ = this@ChildcareTeacherEditViewModel.teacher.value ?: return@launch
            // Only an existing teacher can be deleted; in creation state nothing happens.
            if (teacher_ !is ViewTeacherEdition) {
                return@launch
            }
            val result = deleteTeacher(childcareId, teacherId)
            if (result.manageTeachersErrors(
                    unknownError = {
                        getContext().getString(R.string.adminchildcare_teacher_error_delete)
                    },
                )
            ) {
                nav.popBackStack()
            }
        }
    }

    override fun selectPhoto(uri: Uri?) {
        photo.value = uri
    }

    /**
     * invitationSent is caller-owned state and is set only on success. sendingInvitation is reset
     * on both paths.
     */
    override fun sendInvitation(invitationSent: MutableState<Boolean>) {
        viewModelScope.launch {
            sendingInvitation.value = true
            val result = invite(teacherId)
            if (result.manageTeachersErrors(
                    unknownError = {
                        getContext().getString(R.string.adminchildcare_teacher_error_send_invitation)
                    },
                )
            ) {
                invitationSent.value = true
            }
            sendingInvitation.value = false
        }
    }

    /**
     * Maps the API_STAFF_ALREADY_EXIST code to an error on the email field. Other failures go to
     * unknownErrorDefaultBehaviour with the message built by unknownError, which is evaluated only
     * when that handler runs.
     */
    private fun Result<*>.manageTeachersErrors(
        unknownError: () -> String,
    ): Boolean {
        return manageErrors(
            "API_STAFF_ALREADY_EXIST" to {
                email.setError(getContext().getString(R.string.adminchildcare_teacher_error_email_exists))
            },
        ) {
            unknownErrorDefaultBehaviour(getContext(), unknownError())
        }
    }

    /**
     * The dialogs the screen can show; in this class only EMAIL_INVITATION_AFTER_CREATION is set,
     * after a create with a non-blank email.
     */
    enum class AlertDialog {
        GENERATE_PIN_CODE,
        EMAIL_PIN_CODE,
        EMAIL_INVITATION,
        EMAIL_INVITATION_AFTER_CREATION,
    }
}
