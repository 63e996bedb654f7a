/*
 * Builds the admin "in rooms" screen state: a sorted dropdown of childcares and, per room, how
 * many children and teachers are signed in next to the number of active children assigned.
 * loadAsync fills the childcare list only while it is empty, then refreshes attendance on every
 * call. The selected childcare is derived from the dropdown entries' selected flags and falls back
 * to the id stored in the saved state, so both loading steps read whichever childcare is currently
 * chosen. Picking a room marks it active and then navigates.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase
import com.ralmelor.bc.business.childcares.model.ChildStatus
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.childcares.staff.teachers.GetTeachersUseCase
import com.ralmelor.bc.business.rooms.SetRoomActiveUseCase
import com.ralmelor.bc.business.user.GetAdminChildcareInformationUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.ChildcareHomeViewChildcare
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The starting childcare id comes from the saved state, and the same id is the fallback for
 * childcareId until a dropdown entry is selected.
 */
@HiltViewModel
class ChildcareInRoomsViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val savedStateHandle: SavedStateHandle,
    private val nav: ScreenChildcareInRoomsNav,
    userPrivileges: GetUserPrivilegesUseCase,
    private val getChildcares: GetChildcaresUseCase,
    private val getChildren: GetChildrenUseCase,
    private val getChildcareInformation: GetAdminChildcareInformationUseCase,
    private val getRooms: GetRoomsUseCase,
    private val setRoomActiveUseCase: SetRoomActiveUseCase,
    private val getTeachers: GetTeachersUseCase,
    private val sik: SIKGetSignInKioskUseCase
) : AChildcareAdminLayoutViewModel(applicationContext, ChildcareAdminMenuScreen.IN_ROOMS, nav.extractChildCareId(savedStateHandle), userPrivileges, sik),
    IChildcareInRoomsViewModel,
    IChildcareDropdownViewModel {

    override val childcares = mutableStateOf<List<IChildcareDropdownViewModel.ViewChildcare>>(listOf())
    override val rooms = mutableStateOf<List<RoomData>>(listOf())
    override val hideTeachers = mutableStateOf<Boolean>(false)

    override val childcareId: Long
        get() {
            // Returns the first entry flagged selected; if the list is empty or nothing is
            // selected, it uses the id from the saved state.
            return childcares.value.firstOrNull { it.selected.value == true}?.id ?: nav.extractChildCareId(savedStateHandle)
        }

    override suspend fun loadAsync() {
        // The dropdown is fetched once; later calls, such as after selectChildcare, only refresh
        // attendance.
        if(childcares.value.isEmpty()) {
            loadChildcares()
        }
        loadAttendance()
    }

    suspend fun loadChildcares() {
        val privileges = listOf(Privilege.VIEW_CHILDREN_STATUS).toTypedArray()
        childcares.value = getChildcares(*privileges).sortedBy { c -> c.name }.map {
            // While this map runs, childcares still holds the old (empty) list, so childcareId
            // resolves to the saved-state id and that entry starts selected.
            ChildcareHomeViewChildcare(it.id, it.name, mutableStateOf(childcareId == it.id), it.currency)
        }
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        childcares.value.forEach {
            // Clears every other flag so that at most one entry with this id stays selected, then
            // reloads through the inherited load().
            it.selected.value = childcare.id == it.id
        }
        this.load()
    }

    override fun gotoRoom(nav: BCNavController, id: Long) {
        viewModelScope.launch {
            // The boolean from the use case picks the destination: true goes to the rooms home,
            // false to the rooms dashboard. The nav parameter shadows the injected nav field.
            val hasRight = setRoomActiveUseCase.invoke(this@ChildcareInRoomsViewModel.childcareId, id)
            if(hasRight) {
                nav.goToRoomsHome()
            } else {
                nav.goToRoomsDashboard()
            }
        }
    }

    private suspend fun loadAttendance() {
        //Room data
        val roomData = getRooms.invoke(childcareId)
        val details = getChildcareInformation.invoke(
            childcareId,
            includeKidsPerRoom = true,
            includeTeachersPerRoom = true
        )
        val roomKids = details.signedInKidsPerRoom
        val roomTeachers = details.signedInTeachersPerRoom

        // Teachers are shown whenever any room has one signed in. Otherwise they are hidden when
        // the childcare has no teachers, or when the kiosk lookup returns null or its
        // pinCodeForTeachers is not true.
        if(roomTeachers.any { it.nbSignedIn > 0 }) {
            hideTeachers.value = false
        } else {
            val teachers = getTeachers.invoke(childcareId)

            if(teachers.isEmpty()) {
                hideTeachers.value = true
            } else {
                val cc = sik.invoke(childcareId)
                hideTeachers.value = cc?.pinCodeForTeachers != true
            }
        }

        // For the total
        val kids = getChildren.invoke(childcareId).filter { it.status == ChildStatus.ACTIVE }
        // Rooms missing from the signed-in counts show 0. For example, a room with no entry in
        // signedInKidsPerRoom gets kidsSignedIn = 0.
        rooms.value = roomData.sortedBy { r -> r.name }.map {
            RoomData(
                id = it.id,
                name = it.name,
                kidsSignedIn = roomKids.firstOrNull { x -> x.roomId == it.id }?.nbSignedIn ?: 0,
                teachersSignedIn = roomTeachers.firstOrNull { x -> x.roomId == it.id }?.nbSignedIn ?: 0,
                totalKids = kids.filter { k -> k.rooms.contains(it.id)  }.toSet().count(),
            )
        }
    }

    data class RoomData(
        val id: Long,
        val name: String,
        val kidsSignedIn: Int,
        val teachersSignedIn: Int,
        val totalKids: Int
    )
}
