/*
 * Keeps the childcare dropdown, privilege flags and room list as Compose state for the childcare
 * settings list. loadAsync fetches the childcares once, sorted by name, and marks one as selected.
 * The selected entry's id, or the navigation argument when none is selected, is what loadRooms and
 * goToChildren use. loadAsync fills childcares before loadRooms runs, so the rooms belong to the
 * selected entry. selectChildcare moves the selection and then calls load().
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.business.user.model.UserPrivileges
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.settings.children.ScreenChildcareChildrenNav
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class AdminChildcareListViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val nav: ScreenChildcareListNav,
    private val savedStateHandle: SavedStateHandle,
    private val getChildcares: GetChildcaresUseCase,
    private val getRooms: GetRoomsUseCase,
    userPrivileges: GetUserPrivilegesUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase,
) : AChildcareAdminLayoutViewModel(
    applicationContext,
    ChildcareAdminMenuScreen.CHILDCARE_SETTINGS,
    nav.extractChildCareId(savedStateHandle),
    userPrivileges,
    signInKioskConfiguration
), IAdminChildcareListViewModel {

    /**
     * Only the id and name of a room, which is all the room list shows.
     */
    data class RoomData(val id: Long, val name: String)

    /**
     * Computed on every read, so it follows the current selection without being stored.
     */
    override val childcareId: Long get() {
        val c = childcares.value.firstOrNull { it.selected.value }
        return c?.id ?: nav.extractChildCareId(savedStateHandle)
    }

    /**
     * Each entry carries its own selected state, so changing the selection updates single entries
     * and leaves the list itself unchanged.
     */
    override val childcares = mutableStateOf(listOf<IChildcareDropdownViewModel.ViewChildcare>())
    override val hasPrivilegeOnChildcareEdition = mutableStateOf(false)
    override val hasPrivilegeOnStaff = mutableStateOf(false)
    override val hasPrivilegeOnChildren = mutableStateOf(false)
    override val hasPrivilegeOnParents = mutableStateOf(false)
    override val hasPrivilegeOnSendingMessages = mutableStateOf(false)
    /**
     * Rooms of the childcare that childcareId gives at load time, sorted by name.
     */
    override val rooms: MutableState<List<RoomData>> = mutableStateOf(listOf())

    override suspend fun loadAsync() {
        // The list is fetched only while it is empty, so later loads keep the user's current
        // selection and only refresh privileges and rooms.
        if (childcares.value.isEmpty()) {
            // While this map runs, childcares is still empty, so childcareId returns the id
            // from the navigation arguments, and that childcare is the one marked selected.
            childcares.value = getChildcares()
                .sortedBy { it.name }
                .map { IChildcareDropdownViewModel.ViewChildcare(it.id, it.name, mutableStateOf(childcareId == it.id)) }
            // Fall back to the first childcare when none matches the current id
            if (childcares.value.none { it.selected.value }) {
                childcares.value.firstOrNull()?.apply {
                    selected.value = true
                }
            }
        }
        // These run on every load, after the selection is settled, so rooms follow whichever
        // childcare is selected now.
        setPrivileges()
        loadRooms()
    }

    private suspend fun loadRooms() {
        // Mapped first and then sorted, so rooms named "B" and "A" end up in the order "A", "B".
        rooms.value = getRooms.invoke(childcareId)
            .map { RoomData(it.id, it.name) }
            .sortedBy { it.name }
    }

    private fun setPrivileges() {
        // When the inherited privileges are still null, every flag keeps its previous value, which
        // is false at first.
        val userPrivileges: UserPrivileges? = privileges.value
        if (userPrivileges != null) {
            hasPrivilegeOnStaff.value = userPrivileges.has(Privilege.ACCESS_STAFF)
            // Parents and children use the same rule. A user with only ACCESS_ATTENDANCE gets both
            // flags true, but the messages flag stays false.
            hasPrivilegeOnParents.value = userPrivileges.hasAny(
                listOf(Privilege.VIEW_CHILDREN_STATUS, Privilege.ACCESS_ATTENDANCE)
            )
            hasPrivilegeOnChildren.value = userPrivileges.hasAny(
                listOf(Privilege.VIEW_CHILDREN_STATUS, Privilege.ACCESS_ATTENDANCE)
            )
            hasPrivilegeOnChildcareEdition.value =
                userPrivileges.has(Privilege.EDIT_CHILDCARE_SETTINGS)
            hasPrivilegeOnSendingMessages.value = userPrivileges.hasAny(
                listOf(Privilege.VIEW_CHILDREN_STATUS, Privilege.ACCESS_LEARNING)
            )
        }
    }

    override fun goToChildren(nav: BCNavController) {
        // Passes the selected childcare's id, not the one from the navigation arguments.
        with(ScreenChildcareChildrenNav) { nav.gotoChildcareSettingsChildren(childcareId) }
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        childcares.value.forEach {
            // Exactly one entry ends up selected. If the id is not in the list, none is selected
            // and childcareId falls back to the navigation id.
            it.selected.value = it.id == childcare.id
        }
        // The selection changes before load(), so any later read of childcareId returns the newly
        // chosen id.
        load()
    }
}
