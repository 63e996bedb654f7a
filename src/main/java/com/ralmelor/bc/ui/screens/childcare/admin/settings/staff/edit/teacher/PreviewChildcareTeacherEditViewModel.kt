/*
 * Implements IChildcareTeacherEditViewModel with fixed values for Compose previews. Every state
 * holder starts at a constant, headers returns an empty map and every action method does nothing,
 * so a rendered screen never loads, saves or navigates. The class is abstract; subclasses such as
 * those in PreviewDataProvider supply the teacher, the form fields and the room list.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager

abstract class PreviewChildcareTeacherEditViewModel : IChildcareTeacherEditViewModel {
    override val childcareId: Long = 1L
    override val teacherId: Long = 1L
    /**
     * A null photo makes the screen render with no picture selected.
     */
    override val photo: State<Uri?> = mutableStateOf(null)
    override val roomLabel: State<String> = mutableStateOf("(All rooms)")
    /**
     * Null is a third state, separate from true and false, so the preview shows pincode
     * availability as not yet decided.
     */
    override val pincodeAvailable: State<Boolean?> = mutableStateOf(null)
    /**
     * This field and showBottomSheet are MutableState rather than State, so the screen itself can
     * open or dismiss the dialog and the sheet even though no method here changes them.
     */
    override val alertDialog: MutableState<ChildcareTeacherEditViewModel.AlertDialog?> = mutableStateOf(null)
    override val selectAllRooms: State<Boolean> = mutableStateOf(false)
    override val showBottomSheet: MutableState<Boolean> = mutableStateOf(false)
    override val sendingInvitation: State<Boolean> = mutableStateOf(false)
    override val saving: State<Boolean> = mutableStateOf(false)
    override val phone: PhoneFieldManager = PhoneFieldManager()

    /**
     * With no headers, any image request built from this map carries no extra fields.
     */
    override fun headers(): Map<String, String> {
        return emptyMap()
    }

    override fun checkPincode() {

    }

    override fun loadTeacher() {

    }

    override fun generatePincode() {

    }

    override fun sendPincodeByMail() {

    }

    override fun selectPhoto(uri: Uri?) {

    }

    override fun selectRoom(selected: Boolean, room: UpdateViewRoom) {

    }

    /**
     * The invitationSent flag passed in is never written, so it keeps whatever value the caller
     * gave it.
     */
    override fun sendInvitation(invitationSent: MutableState<Boolean>) {

    }

    override fun saveTeacher(nav: BCNavController) {

    }

    override fun delete(nav: BCNavController) {

    }

    override fun selectAllRooms(selected: Boolean) {

    }
}
