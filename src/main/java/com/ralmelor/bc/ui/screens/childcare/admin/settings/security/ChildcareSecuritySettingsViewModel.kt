/*
 * Backs the childcare security settings screen with Compose state holders for each toggle, the
 * room list and a comments-privilege flag. load fetches rooms and the user's privileges, then
 * calls doLoad to copy the stored settings into the toggles. Each update method sets its own state
 * at once, then saves in viewModelScope, passing only that field as a named argument. When
 * manageErrors returns true a saved toast is shown; otherwise doLoad re-reads the settings so the
 * toggles return to their stored values. The childcare id is read once from the saved navigation
 * state and used by every call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase
import com.ralmelor.bc.business.childcares.settings.GetChildcareSecuritySettingsUseCase
import com.ralmelor.bc.business.childcares.settings.SetChildcareSecuritySettingsUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.theme.components.IToastHandler
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareSecuritySettingsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    nav: ScreenChildcareSecuritySettingsNav,
    private val getSettings: GetChildcareSecuritySettingsUseCase,
    private val saveSettings: SetChildcareSecuritySettingsUseCase,
    private val getRooms: GetRoomsUseCase,
    private val getPrivileges: GetUserPrivilegesUseCase,
    private val toast: IToastHandler,
): IChildcareSecuritySettingsViewModel, ViewModel() {

    // Mutable properties
    override val loading = mutableStateOf(false)
    /**
     * Stays empty until load has fetched the rooms; each entry keeps only the id and name.
     */
    override val rooms = mutableStateOf<List<RoomData>>(listOf())
    override val teachersCanEditParentsEntries = mutableStateOf(false)
    override val teachersCanCustomizeHomePage = mutableStateOf(false)
    override val parentsCanCustomizeHomePage = mutableStateOf(false)
    override val videoUploadAuthorized = mutableStateOf(false)
    override val canSignInKidsFromOtherRooms = mutableStateOf(false)
    override val entriesVisualizationForParentsDelayed = mutableStateOf(false)
    /**
     * Starts at 10, and doLoad also uses 10 when no delay is stored, so the time field never
     * starts empty.
     */
    override val entriesVisualizationForParentsDelayedTime = mutableIntStateOf(10)
    override val canAddComments = mutableStateOf(false)
    override val teachersCanUseAiRefine = mutableStateOf(false)
    /**
     * Comes from the user's privileges, not from the stored settings, and no update method changes
     * it.
     */
    override val hasAddCommentsPrivilege = mutableStateOf(false)
    override val roomsCannotActivateSignInKiosk = mutableStateOf(false)

    // Read-only properties
    override val childcareId = nav.extractchildCareId(savedStateHandle)

    /**
     * A getter, so each access wraps the application context again; every toast and manageErrors
     * call gets a freshly wrapped context.
     */
    private val context get()= MyContextWrapper.wrap(applicationContext)

    /**
     * Rooms, privileges and settings are fetched one after another inside a single launchLoading
     * block with the loading state.
     */
    override fun load() { launchLoading(loading) {
        rooms.value = getRooms(childcareId).map { RoomData(id = it.id, name = it.name) }
        // True only when the privileges for this childcare include ACCESS_COMMENT_FEATURE.
        hasAddCommentsPrivilege.value = getPrivileges(childcareId).has(Privilege.ACCESS_COMMENT_FEATURE)
        doLoad()
    } }

    /**
     * Used both for the first load and, after a failed save, to overwrite the toggles with the
     * stored values.
     */
    private suspend fun doLoad() {
        getSettings(childcareId).let {
            teachersCanEditParentsEntries.value = it.teachersCanEditParentsEntries
            teachersCanCustomizeHomePage.value = it.teachersCanCustomizeHomePage
            parentsCanCustomizeHomePage.value = it.parentsCanCustomizeHomePage
            videoUploadAuthorized.value = it.videoUploadAuthorized
            canSignInKidsFromOtherRooms.value = it.canSignInKidsFromOtherRooms
            // A null delay means the option is off. For example, a stored 30 gives checked and 30,
            // while null gives unchecked and 10.
            entriesVisualizationForParentsDelayed.value = it.displayEntriesToParentsDelayedAt != null
            entriesVisualizationForParentsDelayedTime.value = it.displayEntriesToParentsDelayedAt ?: 10
            canAddComments.value = it.canAddComments
            teachersCanUseAiRefine.value = it.teachersCanUseAiRefine
            roomsCannotActivateSignInKiosk.value = it.roomsCannotActivateSignInKiosk
        }
    }

    /**
     * Writes teachersCanEditParentsEntries, both in local state and in the save call.
     */
    override fun updateTeachersCanDeleteParentEntries(checked: Boolean) {
        teachersCanEditParentsEntries.value = checked
        // The state was already changed before the save runs. Two quick toggles start two separate
        // coroutines, and a failing one reloads every field.
        viewModelScope.launch {

            val result = saveSettings(childcareId, teachersCanEditParentsEntries = checked)

            // True shows the saved toast. False calls doLoad, which resets this toggle and every
            // other field from storage.
            if (result.manageErrors(context = context)) {
                toast.show(context.getString(R.string.adminchildcare_childcare_security_settings_saved))
            } else doLoad()
        }
    }

    override fun updateTeachersCanModifyHomePage(checked: Boolean) {
        teachersCanCustomizeHomePage.value = checked
        viewModelScope.launch {

            val result = saveSettings(childcareId, teachersCanCustomizeHomePage = checked)

            if (result.manageErrors(context = context)) {
                toast.show(context.getString(R.string.adminchildcare_childcare_security_settings_saved))
            } else doLoad()
        }
    }

    override fun updateParentsCanModifyHomePage(checked: Boolean) {
        parentsCanCustomizeHomePage.value = checked
        viewModelScope.launch {

            val result = saveSettings(childcareId, parentsCanCustomizeHomePage = checked)

            if (result.manageErrors(context = context)) {
                toast.show(context.getString(R.string.adminchildcare_childcare_security_settings_saved))
            } else doLoad()
        }
    }

    override fun updateTeachersCanUploadVideos(checked: Boolean) {
        videoUploadAuthorized.value = checked
        viewModelScope.launch {

            val result = saveSettings(childcareId, videoUploadAuthorized = checked)

            if (result.manageErrors(context = context)) {
                toast.show(context.getString(R.string.adminchildcare_childcare_security_settings_saved))
            } else doLoad()
        }
    }

    override fun updateTeachersCanSignInChildrenFromOtherRooms(checked: Boolean) {
        canSignInKidsFromOtherRooms.value = checked
        viewModelScope.launch {

            val result = saveSettings(childcareId, canSignInKidsFromOtherRooms = checked)

            if (result.manageErrors(context = context)) {
                toast.show(context.getString(R.string.adminchildcare_childcare_security_settings_saved))
            } else doLoad()
        }
    }

    /**
     * The time is stored locally even when the option is turned off, so the field keeps the last
     * value passed in.
     */
    override fun updateDelayedEntriesVisualizationForParents(checked: Boolean, time: Int) {
        entriesVisualizationForParentsDelayed.value = checked
        entriesVisualizationForParentsDelayedTime.value = time
        viewModelScope.launch {

            // When unchecked, 0 is sent instead of the time. For example, checked with 15 sends
            // 15, while unchecked with 15 sends 0.
            val result = saveSettings(childcareId, delayEntriesVisualizationForParents = if (checked) time else 0)

            if (result.manageErrors(context = context)) {
                toast.show(context.getString(R.string.adminchildcare_childcare_security_settings_saved))
            } else doLoad()
        }
    }

    /**
     * Only changes the stored setting; hasAddCommentsPrivilege is left as load set it.
     */
    override fun updateCanAddComments(checked: Boolean) {
        canAddComments.value = checked
        viewModelScope.launch {

            val result = saveSettings(childcareId, canAddComments = checked)

            if (result.manageErrors(context = context)) {
                toast.show(context.getString(R.string.adminchildcare_childcare_security_settings_saved))
            } else doLoad()
        }
    }

    override fun updateTeachersCanUseAiRefine(checked: Boolean) {
        teachersCanUseAiRefine.value = checked
        viewModelScope.launch {

            val result = saveSettings(childcareId, teachersCanUseAiRefine = checked)

            if (result.manageErrors(context = context)) {
                toast.show(context.getString(R.string.adminchildcare_childcare_security_settings_saved))
            } else doLoad()
        }
    }

    /**
     * Same optimistic set, save and reload-on-failure flow as the other toggles.
     */
    override fun updateRoomsCannotActivateSignInKiosk(checked: Boolean) {
        roomsCannotActivateSignInKiosk.value = checked
        viewModelScope.launch {

            val result = saveSettings(childcareId, roomsCannotActivateSignInKiosk = checked)

            if (result.manageErrors(context = context)) {
                toast.show(context.getString(R.string.adminchildcare_childcare_security_settings_saved))
            } else doLoad()
        }
    }

    /**
     * Holds only what the screen needs from each room returned by getRooms.
     */
    data class RoomData(val id: Long, val name: String)
}
