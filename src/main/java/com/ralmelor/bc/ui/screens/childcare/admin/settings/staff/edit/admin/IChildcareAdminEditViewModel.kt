/*
 * Declares what the admin edit screen needs from its view model: the childcare and admin ids,
 * observable form and progress state, and the photo, load, save, invite and delete actions.
 * Through IBCHttpValues, every implementation must also supply that interface's HTTP values, such
 * as headers().
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin

import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewAdmin
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager

interface IChildcareAdminEditViewModel : IBCHttpValues {
    val childcareId: Long

    val adminId: Long

    val admin: State<ViewAdmin?>

    val photo: State<Uri?>

    val name: TextFieldValueHolder

    val email: TextFieldValueHolder

    val roles: DropDownHolder<String>

    val phone: PhoneFieldManager

    val sendingInvitation: State<Boolean>

    /**
     * Unlike the other state fields, this one is mutable, so the screen itself can change which
     * dialog is shown.
     */
    val alertDialog: MutableState<ChildcareAdminEditViewModel.AlertDialog?>

    val saving: State<Boolean>

    fun selectPhoto(uri: Uri?)

    fun loadAdmin()

    fun saveAdmin(nav: BCNavController)

    fun sendInvitation(invitationSent: MutableState<Boolean>)

    fun deleteAdmin(nav: BCNavController)
}
