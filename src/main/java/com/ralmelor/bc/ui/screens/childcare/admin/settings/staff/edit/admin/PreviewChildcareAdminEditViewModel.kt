/*
 * Gives screen previews a base view model with fixed values and no behavior, leaving admin, name,
 * email and phone abstract for each preview to supply. Every action is a no-op and headers()
 * returns an empty map, so rendering a preview never loads, saves or sends anything.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin

import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField

internal abstract class PreviewChildcareAdminEditViewModel : IChildcareAdminEditViewModel{

    override val childcareId: Long = 1
    override val adminId: Long = 1
    /**
     * The photo starts null and both progress flags start false, with no dialog open, so previews
     * show the idle form.
     */
    override val photo: State<Uri?> = mutableStateOf(null)
    override val sendingInvitation: State<Boolean> = mutableStateOf(false)
    override val alertDialog: MutableState<ChildcareAdminEditViewModel.AlertDialog?> = mutableStateOf(null)
    override val saving: State<Boolean> = mutableStateOf(false)
    /**
     * Four role options, each with a display label and an id. The preview subclasses select the
     * first one in their init blocks, which run only after this base-class list has been built.
     */
    override val roles = DropDownHolder(listOf(
        DropDownItemField(
            "Childcare Administrator",
            id = "ADMINISTRATOR_CHILDCARE"
        ),
        DropDownItemField(
            "Subscription Administrator",
            id = "ADMINISTRATOR_SUBSCRIPTION"
        ),
        DropDownItemField(
            "Finance Administrator",
            id = "ADMINISTRATOR_FINANCE"
        ),
        DropDownItemField(
            "Education Administrator",
            id = "ADMINISTRATOR_EDUCATION"
        )
    ))

    override fun selectPhoto(uri: Uri?) {

    }

    override fun loadAdmin() {

    }

    override fun saveAdmin(nav: BCNavController) {

    }

    override fun sendInvitation(invitationSent: MutableState<Boolean>) {

    }

    override fun deleteAdmin(nav: BCNavController) {

    }

    override fun headers() = emptyMap<String, String>()
}
