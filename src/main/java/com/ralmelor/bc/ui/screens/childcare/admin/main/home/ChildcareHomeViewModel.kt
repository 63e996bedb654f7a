/*
 * Runs the childcare admin home screen and keeps its data as Compose state: the childcares the
 * admin can switch between, privilege flags, an information banner and onboarding details.
 * loadAsync fills the childcare list on its first run, refreshes the privilege flags from the
 * inherited privileges state, and then fetches the user and home data to build the banner and
 * onboarding. Selecting a childcare changes the selection flags and calls load again. childcareId
 * follows the selected entry, so every later fetch uses the new childcare. The kiosk shortcut
 * marks the first room active before it navigates.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.rooms.SetRoomActiveUseCase
import com.ralmelor.bc.business.user.GetAdminChildcareHomeUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.GetUserUseCase
import com.ralmelor.bc.business.user.model.ChildcareHome
import com.ralmelor.bc.business.user.model.ChildcareOnboarding
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformation
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationAction
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationLevel
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareInformation
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate

@HiltViewModel
class ChildcareHomeViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    // nav
    private val savedStateHandle: SavedStateHandle,
    private val nav: ScreenChildcareHomeNav,
    // business
    private val getChildcares: GetChildcaresUseCase,
    private val getUser: GetUserUseCase,
    private val getHome: GetAdminChildcareHomeUseCase,
    private val getRooms: GetRoomsUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase,
    userPrivileges: GetUserPrivilegesUseCase,
    private val setRoomActive: SetRoomActiveUseCase
) : AChildcareAdminLayoutViewModel(applicationContext, ChildcareAdminMenuScreen.ADMIN_HOME,
    nav.extractChildCareId(savedStateHandle), userPrivileges, signInKioskConfiguration),
    IChildcareHomeViewModel, IChildcareInformation {

    /**
     * Holds the childcares sorted by name, each with its own selected state. The list stays empty
     * until loadChildcares runs.
     */
    override val childcares = mutableStateOf(emptyList<ChildcareHomeViewChildcare>())

    /**
     * The first selected entry wins. Before the list is loaded, or when no entry is selected, the
     * id comes from the saved navigation arguments.
     */
    override val childcareId: Long get() =
        childcares.value.firstOrNull { it.selected.value }?.id ?: nav.extractChildCareId(savedStateHandle)

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // Every flag is rewritten, so only entries whose id equals the chosen one stay selected.
        childcares.value.forEach {
            it.selected.value = childcare.id == it.id
        }
        // load runs again with childcareId now taken from the new selection.
        load()
    }

    /**
     * Stays null until a non-null home result is received. After that it keeps its last value
     * whenever getHome returns null.
     */
    override val onboarding = mutableStateOf<ChildcareHomeOnboarding?>(null)

    // IChildcareInformation

    override val childcareInformation = mutableStateOf<ChildcareInformation?>(null)
    override val fullScreenView = mutableStateOf<FrameLayout?>(null)

    // Privileges

    override val hasPrivilegeOnCalendar = mutableStateOf(false)
    override val hasPrivilegeOnRooms = mutableStateOf(false)
    override val hasPrivilegeSetupAccount = mutableStateOf(false)
    override val hasPrivilegeChildcareSettings = mutableStateOf(false)
    override val hasPrivilegeBilling = mutableStateOf(false)
    override val hasPrivilegeAttendance = mutableStateOf(false)

    /**
     * The childcare list must be in place before getRooms runs, because getRooms uses childcareId,
     * which reads the selection in that list.
     */
    override suspend fun loadAsync() {
        // The list is loaded only once. Reloads after a selection change keep the existing list
        // and its flags.
        if (childcares.value.isEmpty())
            loadChildcares()

        loadPrivileges()
        val user = getUser()
        val home = getHome()

        home?.let {
            var onboardingVideoUrl: String? = null
            var enrollmentVideoUrl: String? = null
            var showOnboarding = false

            if (home is ChildcareOnboarding) {
                // Both dates are taken at start of day, so only whole days count. For example,
                // today 1 March and a trial end of 11 March gives 10. An expired trial gives a
                // negative number.
                val trialDaysLeft = Duration.between(LocalDate.now().atStartOfDay(), home.trialEndDate.atStartOfDay()).toDays()
                val message = context.getString(R.string.childcare_admin_home_information_trial, trialDaysLeft)
                childcareInformation.value = ChildcareInformation(message,
                    ChildcareInformationLevel.INFORMATION,
                    ChildcareInformationAction.SUBSCRIBE)

                // The onboarding video is offered only while more than 7 days remain. At exactly 7
                // days it stays null.
                if (trialDaysLeft > 7) {
                    onboardingVideoUrl = home.onboardingVideoUrl
                }

                enrollmentVideoUrl = home.enrollmentVideoUrl
                showOnboarding = true
            } else if (home is ChildcareHome) {
                enrollmentVideoUrl = home.enrollmentVideoUrl
            }

            // Only the room names are checked here. An empty list counts as "no own rooms" and
            // shows the demo-room text.
            val roomsDemoStatus = getRooms(childcareId)

            // Any room other than the demo one means the childcare has set up its own rooms
            val roomsStatus = if (roomsDemoStatus.any { it.name != "Demo Room" })
                    context.getString(R.string.childcare_admin_home_your_rooms)
                else
                    context.getString(R.string.childcare_admin_home_access_demo_room)

            // showOnboarding is true only for ChildcareOnboarding. A ChildcareHome gets the
            // enrollment video alone.
            onboarding.value = ChildcareHomeOnboarding(onboardingVideoUrl, enrollmentVideoUrl, roomsStatus, showOnboarding)
        }

        user?.let {
            // This runs after the home block, so an overdue warning replaces any trial banner set
            // above.
            if (user.overdue) {
                val message = context.getString(R.string.childcare_admin_home_payment_overdue)
                childcareInformation.value = ChildcareInformation(message,
                    ChildcareInformationLevel.WARNING,
                    ChildcareInformationAction.VIEW_ACCOUNT)
            }
        }
    }

    /**
     * Runs in viewModelScope. When the childcare has no rooms, it still navigates without marking
     * any room active.
     */
    override fun goToRoomsSignInKiosk(nav: BCNavController) {
        viewModelScope.launch {
            val rooms = getRooms(childcareId)
            rooms.firstOrNull()?.let { room ->
                setRoomActive(childcareId, room.id)
            }
            // Navigation happens only after the first room has been marked active.
            nav.goToRoomsSignInKiosk()
        }
    }

    suspend fun loadChildcares() {
        val childcares = getChildcares()

        // Inside the mapping, childcareId still reads the old list, which is empty on the first
        // load, so the navigation id decides the selection. When that id is 0, the alphabetically
        // first childcare is selected. For example, "Beta" and "Alpha" give Alpha selected.
        this.childcares.value = childcares.sortedBy { it.name }.mapIndexed { i, childcare ->
            ChildcareHomeViewChildcare(
                id = childcare.id,
                name = childcare.name,
                selected = if (childcareId == 0L) mutableStateOf(i == 0) else mutableStateOf(childcareId == childcare.id),
                currency = childcare.currency,
            )
        }
    }

    private fun loadPrivileges() {
        // When privileges are not yet available, every flag keeps its previous value.
        privileges.value?.let { privileges ->
            hasPrivilegeOnCalendar.value = privileges.has(Privilege.VIEW_CHILDREN_STATUS)
            hasPrivilegeOnRooms.value = privileges.has(Privilege.VIEW_CHILDREN_STATUS)
            // hasAny is satisfied by at least one of the listed privileges.
            hasPrivilegeSetupAccount.value = privileges.hasAny(listOf(Privilege.VIEW_CHILDREN_STATUS,
                Privilege.ACCESS_ATTENDANCE,
                Privilege.EDIT_CHILDCARE_SETTINGS,
                Privilege.ACCESS_STAFF))
            hasPrivilegeChildcareSettings.value = privileges.hasAny(listOf(Privilege.VIEW_CHILDREN_STATUS,
                Privilege.ACCESS_LEARNING,
                Privilege.EDIT_CHILDCARE_SETTINGS,
                Privilege.ACCESS_STAFF))
            hasPrivilegeBilling.value = privileges.has(Privilege.ACCESS_PARENT_BILLING)
            hasPrivilegeAttendance.value = privileges.has(Privilege.ACCESS_ATTENDANCE)
        }
    }
}
