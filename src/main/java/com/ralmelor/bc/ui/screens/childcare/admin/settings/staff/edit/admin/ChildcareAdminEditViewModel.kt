package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin

import android.content.Context
import android.net.Uri
import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.Admin
import com.ralmelor.bc.business.childcares.model.IPhone
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.business.childcares.staff.SendInvitationUseCase
import com.ralmelor.bc.business.childcares.staff.admins.CreateAdminUseCase
import com.ralmelor.bc.business.childcares.staff.admins.DeleteAdminUseCase
import com.ralmelor.bc.business.childcares.staff.admins.GetAdminUseCase
import com.ralmelor.bc.business.childcares.staff.admins.UpdateAdminUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.unknownErrorDefaultBehaviour
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewAdmin
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewAdminCreation
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewStaffExisting
import com.ralmelor.bc.ui.screens.childcare.admin.settings.toViewStaff
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareAdminEditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getAdmin: GetAdminUseCase,
    private val createAdmin: CreateAdminUseCase,
    private val deleteAdmin: DeleteAdminUseCase,
    private val updateAdmin: UpdateAdminUseCase,
    private val settings: GetChildcareSettingsUseCase,
    private val invite: SendInvitationUseCase,
    private val bcHttpValues: BCHttpValues,
    nav: ScreenChildcareAdminEditNav
) : ViewModel(), IChildcareAdminEditViewModel, IBCHttpValues by bcHttpValues {

    /**
     * Builds a fresh MyContextWrapper.wrap of the application context on every call; each label
     * and error string in this class is read through it.
     */
    private fun getContext(): Context {
        return MyContextWrapper.wrap(applicationContext)
    }

    /**
     * Both ids come from the saved state through the nav helper, so they are restored with the
     * screen's arguments.
     */
    override val childcareId = nav.extractchildCareId(savedStateHandle)

    /**
     * Declared var because a successful creation replaces the creation marker with the id returned
     * by the server.
     */
    override var adminId: Long = nav.extractAdminId(savedStateHandle)

    /**
     * Null until loadAdmin finishes; the ViewAdminCreation marker means the form creates a new
     * admin, and anything else means it edits a loaded one.
     */
    override val admin = mutableStateOf<ViewAdmin?>(null)

    /**
     * Null means no dialog is shown; after a successful creation this becomes
     * EMAIL_INVITATION_AFTER_CREATION.
     */
    override val alertDialog = mutableStateOf<AlertDialog?>(null)

    override val sendingInvitation = mutableStateOf(false)

    override val name = TextFieldValueHolder()

    override val email = TextFieldValueHolder()

    /**
     * Each option pairs a localized label with the role code in element; that code is sent on save
     * and matched against a loaded admin's role.
     */
    override val roles = DropDownHolder(
        listOf(
            DropDownItemField(
                getContext().getString(R.string.adminchildcare_admin_role_childcare),
                element = "ADMINISTRATOR_CHILDCARE"
            ),
            DropDownItemField(
                getContext().getString(R.string.adminchildcare_admin_role_subscription),
                element = "ADMINISTRATOR_SUBSCRIPTION"
            ),
            DropDownItemField(
                getContext().getString(R.string.adminchildcare_admin_role_finance),
                element = "ADMINISTRATOR_FINANCE"
            ),
            DropDownItemField(
                getContext().getString(R.string.adminchildcare_admin_role_education),
                element = "ADMINISTRATOR_EDUCATION"
            )
        )
    )

    override val phone = PhoneFieldManager()

    override val photo = mutableStateOf<Uri?>(null)

    override val saving = mutableStateOf(false)

    /**
     * Starts true so the first loadAdmin fetches; once it is false, later calls keep the user's
     * edits instead of overwriting them from the server.
     */
    private var reload = true

    override fun loadAdmin() {
        viewModelScope.launch {
            // An admin id of -20 stands for a new admin being created
            if (adminId == -20L) {
                // The creation path sets only the phone country from the childcare settings and
                // returns before reload is touched, so every call re-initialises it.
                phone.init(null, settings(childcareId)?.country)
                admin.value = ViewAdminCreation
                return@launch
            }
            // When reload is already false, the fetch is skipped.
            if (reload.not()) {
                reload = false
                return@launch
            }
            // If getAdmin returns null, the form stays as it is, but reload is still cleared
            // below.
            getAdmin(childcareId, adminId)?.let { viewAdminBO ->
                admin.value = viewAdminBO.toViewStaff(getContext())
                name.text.value = TextFieldValue(text = viewAdminBO.name)
                email.text.value = TextFieldValue(text = viewAdminBO.email ?: "")
                // A new selected state replaces the old one on the matching option; if no option's
                // element equals the role, none is selected and saving will report the role as
                // missing.
                roles.items.firstOrNull { it.element == viewAdminBO.role }?.selected =
                    mutableStateOf(true)
                photo.value = viewAdminBO.pictureUri?.let { Uri.parse(it) }
                phone.init(viewAdminBO.phone, settings(childcareId)?.country)
            }
            reload = false
        }
    }

    override fun saveAdmin(nav: BCNavController) {
        // Every check runs even after one fails, so all invalid fields are marked in one pass, not
        // just the first.
        var error = false
        if (name.text.value.text.isBlank()) {
            name.isError.value = true
            name.supportingText.value =
                getContext().getString(R.string.adminchildcare_admin_error_name_is_mandatory)
            error = true
        }
        if (email.text.value.text.isBlank()) {
            email.isError.value = true
            email.supportingText.value =
                getContext().getString(R.string.adminchildcare_admin_error_email_is_mandatory)
            error = true
        } else if (Patterns.EMAIL_ADDRESS.matcher(email.text.value.text).matches()
                .not()
        ) {
            email.isError.value = true
            email.supportingText.value =
                getContext().getString(R.string.adminchildcare_admin_error_wrong_format_for_email)
            error = true
        }

        if (roles.items.any { it.selected.value }.not()) {
            roles.error.value = true
            roles.supportingText.value =
                getContext().getString(R.string.adminchildcare_admin_error_role_mandatory)
            error = true
        }

        // The phone field does its own validity check; no supporting text is set for it here.
        if (phone.valid(getContext()).not()) {
            error = true
        }
        if (error.not()) {
            // The saving flag is passed to launchLoading as the loading state for the create or
            // update call.
            launchLoading(saving) {
                // The role check above ensures at least one option is selected, so first cannot
                // throw here; if several are selected, the earliest in the list wins.
                val role = roles.items.first { it.selected.value }.element
                // The ViewAdminCreation marker set by loadAdmin chooses create; any other loaded
                // admin goes through update.
                if (admin.value!! is ViewAdminCreation) mCreate(role)
                else mUpdate(role, nav)

            }
        }
    }

    /**
     * On success the screen stays open: it reloads as the new admin and offers to send the
     * invitation email.
     */
    private suspend fun mCreate(role: String) {
        val result = createAdmin(
            childcareId,
            name.text.value.text,
            email.text.value.text,
            phone.phone(getContext()),
            role,
            photo.value
        )
        if (result.manageAdminErrors {
                getContext().getString(R.string.adminchildcare_admin_error_creating_admin)
            }) {
            // This branch treats a true result as success and reads the new admin's id from it, so
            // later calls act on the created record.
            adminId = (result as Success<Admin>).result.id
            // Forcing reload makes loadAdmin fetch the new admin; admin.value then stops being
            // ViewAdminCreation, so a second save updates instead of creating a duplicate.
            reload = true
            loadAdmin()
            alertDialog.value = AlertDialog.EMAIL_INVITATION_AFTER_CREATION
        }
    }

    private suspend fun mUpdate(role: String, nav: BCNavController) {
        val result = updateAdmin(
            childcareId,
            adminId,
            name.text.value.text,
            email.text.value.text,
            phone.phone(getContext()) as IPhone,
            role,
            photo.value
        )
        if (result.manageAdminErrors {
                getContext().getString(R.string.adminchildcare_admin_error_updating_admin)
            }) {
            // Unlike creation, a successful update leaves the screen.
            nav.popBackStack()
        }
    }

    override fun deleteAdmin(nav: BCNavController) {
        viewModelScope.launch {
            // On the creation screen admin.value is not ViewStaffExisting, so delete does nothing.
            if (admin.value is ViewStaffExisting) {
                val result = deleteAdmin(childcareId, adminId)
                if (result.manageAdminErrors {
                        getContext().getString(R.string.adminchildcare_admin_error_deleting_admin)
                    }) {
                    nav.popBackStack()
                }
            }
        }
    }

    override fun selectPhoto(uri: Uri?) {
        photo.value = uri
    }

    /**
     * The caller owns invitationSent, which is set only on success; sendingInvitation shows
     * progress and is cleared whatever the outcome.
     */
    override fun sendInvitation(invitationSent: MutableState<Boolean>) {
        viewModelScope.launch {
            sendingInvitation.value = true
            val result = invite(adminId)
            if (
                result.manageAdminErrors {
                    getContext().getString(R.string.adminchildcare_admin_error_sending_invitation)
                }
            ) {
                invitationSent.value = true
            }
            sendingInvitation.value = false
        }
    }

    /**
     * The server code API_STAFF_ALREADY_EXIST becomes an error on the email field; other failures
     * get the default handling with the message for the operation. Callers take the returned true
     * as success.
     */
    private fun Result<*>.manageAdminErrors(unknownError: () -> String): Boolean {
        return manageErrors(
            "API_STAFF_ALREADY_EXIST" to {
                email.setError(
                    getContext().getString(R.string.adminchildcare_admin_error_email_exists)
                )
            }
        ) { unknownErrorDefaultBehaviour(getContext(), unknownError()) }
    }

    /**
     * These are the dialog kinds that can be stored in alertDialog.
     */
    enum class AlertDialog {
        REMOVE_ADMIN, EMAIL_INVITATION, EMAIL_INVITATION_AFTER_CREATION
    }
}
