/*
 * Contract for the teacher edit screen's view model: it exposes form fields, room selections,
 * pincode, photo and progress flags as Compose state, plus the actions the screen calls. Members
 * typed as State can only be read by callers, while showBottomSheet and alertDialog are
 * MutableState, so the UI can set them directly. Actions such as saveTeacher and delete take a
 * BCNavController.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewTeacher
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager

interface IChildcareTeacherEditViewModel: IBCHttpValues {
    val childcareId: Long
    val teacherId: Long
    val name: TextFieldValueHolder
    val email: TextFieldValueHolder
    val phone: PhoneFieldManager
    val roomLabel: State<String>
    val selectAllRooms: State<Boolean>

    fun selectAllRooms(selected: Boolean)
    /**
     * Takes the checked value the room should get, not a toggle, together with the room it applies
     * to.
     */
    fun selectRoom(selected: Boolean, room: UpdateViewRoom)
    fun loadTeacher()
    fun selectPhoto(uri: Uri?)
    fun saveTeacher(nav: BCNavController)

    val teacher: State<ViewTeacher?>
    val rooms: State<List<UpdateViewRoom>>
    val pincode: State<TextFieldValueHolder?>
    val pincodeAvailable: State<Boolean?>
    val showBottomSheet: MutableState<Boolean>
    val alertDialog: MutableState<ChildcareTeacherEditViewModel.AlertDialog?>
    val saving: State<Boolean>
    val sendingInvitation: State<Boolean>

    /**
     * The caller passes its own MutableState flag, which lets the implementation write a result
     * back into the screen's state.
     */
    fun sendInvitation(invitationSent: MutableState<Boolean>)
    fun sendPincodeByMail()
    fun checkPincode()
    fun generatePincode()
    fun delete(nav: BCNavController)
    val photo: State<Uri?>
}
