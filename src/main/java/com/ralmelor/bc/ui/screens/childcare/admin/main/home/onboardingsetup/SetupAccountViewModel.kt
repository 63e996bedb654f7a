/*
 * Backs a childcare admin's account-setup checklist, keeping Compose state that the screen reads.
 * load fetches rooms, the user's privileges, the onboarding record, parents, children and
 * teachers, then condenses them into one ChildcareHomeOnboarding value plus per-section privilege
 * flags. Every action method starts clearing the onboarding cache for the childcare in a coroutine
 * and then navigates to the matching settings screen without waiting for it. All calls share
 * childcareId, read once from the saved navigation arguments.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingsetup

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase
import com.ralmelor.bc.business.childcares.parents.GetParentsUseCase
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase
import com.ralmelor.bc.business.childcares.staff.teachers.GetTeachersUseCase
import com.ralmelor.bc.business.user.ClearOnboardingChildcareCacheUseCase
import com.ralmelor.bc.business.user.GetAdminChildcareHomeUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.ChildcareOnboarding
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.ui.safeLaunch
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list.ScreenChildcareParentsNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list.ScreenChildcareRoomsNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk.ScreenChildcareSignInKioskConfigurationNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list.ScreenChildcareAdminsNav
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SetupAccountViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getOnboarding: GetAdminChildcareHomeUseCase,
    private val clearOnboardingChildcareCache: ClearOnboardingChildcareCacheUseCase,
    private val getTeachers: GetTeachersUseCase,
    private val getRooms: GetRoomsUseCase,
    private val getChildren: GetChildrenUseCase,
    private val getParents: GetParentsUseCase,
    private val userPrivileges: GetUserPrivilegesUseCase,
    nav: ScreenSetupAccountNav
) : ViewModel(), ISetupAccountViewModel {

    /**
     * Read only at construction, so every use-case call and every navigation target in this
     * instance uses the same childcare.
     */
    val childcareId: Long = nav.extractChildcareId(savedStateHandle)

    /**
     * Set by load to true only when the onboarding result is a ChildcareOnboarding. It keeps its
     * previous value when that result is null.
     */
    override val displayCheckboxes = mutableStateOf(false)
    /**
     * Stays null until load completes, and is set back to null when getOnboarding returns null.
     */
    override val onboarding = mutableStateOf<ChildcareHomeOnboarding?>(null)
    override val rooms = mutableStateOf<List<RoomData>>(emptyList())

    /**
     * Children and parents share one rule (VIEW_CHILDREN_STATUS or ACCESS_ATTENDANCE). Rooms and
     * the sign-in kiosk both need EDIT_CHILDCARE_SETTINGS, and teachers need ACCESS_STAFF. All
     * flags stay false until load runs.
     */
    override val hasPrivilegeOnChildren = mutableStateOf(false)
    override val hasPrivilegeOnParents = mutableStateOf(false)
    override val hasPrivilegeOnRooms = mutableStateOf(false)
    override val hasPrivilegeOnSignInKiosk = mutableStateOf(false)
    override val hasPrivilegeOnTeachers = mutableStateOf(false)

    /**
     * Wraps the application context again on each read rather than caching the result.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    // region IS

    override fun addChildren(nav: BCNavController) {
        // The launched block is not awaited, so the navigation below runs at once and the cache
        // may still be clearing when the next screen opens.
        safeLaunch(nav) {
            clearOnboardingChildcareCache(childcareId)
        }
        nav.goToKidsManagement()
    }

    override fun addTeachers(nav: BCNavController) {
        viewModelScope.launch { clearOnboardingChildcareCache(childcareId) }
        with(ScreenChildcareAdminsNav) { nav.gotoChildcareSettingsStaffList(childcareId) }
    }

    override fun configureSignInKiosk(nav: BCNavController) {
        viewModelScope.launch { clearOnboardingChildcareCache(childcareId) }
        with(ScreenChildcareSignInKioskConfigurationNav) { nav.goToChildcareSettingsSignInKiosk(childcareId) }
    }

    /**
     * Goes to the customization screen for the chosen room id, which comes from a RoomData entry
     * in rooms.
     */
    override fun customizeApp(nav: BCNavController, roomId: Long) {
        viewModelScope.launch { clearOnboardingChildcareCache(childcareId) }
        nav.goToRoomsHomeCustomization(context, roomId)
    }

    override fun inviteParents(nav: BCNavController) {
        viewModelScope.launch { clearOnboardingChildcareCache(childcareId) }
        with(ScreenChildcareParentsNav) { nav.gotoChildcareSettingsParents(childcareId) }
    }

    override fun load(nav: BCNavController) {
        safeLaunch(nav) {
            // Sorted by name, so rooms "B" and "A" are stored as "A", "B". This is assigned before
            // the other fetches, and hasRooms below reads it.
            rooms.value = getRooms(childcareId).map { RoomData(it.id, it.name) }.sortedBy { it.name }

            val privileges = userPrivileges(childcareId)
            hasPrivilegeOnRooms.value = privileges.has(Privilege.EDIT_CHILDCARE_SETTINGS)
            hasPrivilegeOnChildren.value = privileges.hasAny(listOf(Privilege.VIEW_CHILDREN_STATUS, Privilege.ACCESS_ATTENDANCE))
            hasPrivilegeOnParents.value = privileges.hasAny(listOf(Privilege.VIEW_CHILDREN_STATUS, Privilege.ACCESS_ATTENDANCE))
            hasPrivilegeOnSignInKiosk.value = privileges.has(Privilege.EDIT_CHILDCARE_SETTINGS)
            hasPrivilegeOnTeachers.value = privileges.has(Privilege.ACCESS_STAFF)

            // Unlike the other use cases, this one takes no childcareId. A null result stops load
            // here, leaving the parent, child and teacher fetches undone.
            val onboarding = getOnboarding()
            if (onboarding == null) {
                this@SetupAccountViewModel.onboarding.value = null
                return@safeLaunch
            }
            displayCheckboxes.value = onboarding is ChildcareOnboarding

            // All three flags are false for any onboarding result that is not a
            // ChildcareOnboarding.
            val hasSignInKioskConfigured = onboarding is ChildcareOnboarding && onboarding.signInKioskUpdated
            val hasCustomizedApp = onboarding is ChildcareOnboarding && onboarding.customizationDone
            val hasInvitedUser = onboarding is ChildcareOnboarding && onboarding.userInvited

            val allParents = getParents(childcareId)
            // An empty list counts as not invited. Three parents with two invited also gives
            // false.
            val hasParentsInvited = allParents.isNotEmpty() && allParents.all { it.invited }

            // Demo children and the demo room don't count as added
            val allChildren = getChildren(childcareId)
            // The match is case-sensitive, so only "Sam (Demo)" gives false, while adding "Ana"
            // makes it true.
            val hasChildrenAdded = allChildren.any { !it.name.contains("(Demo)") }

            val allTeachers = getTeachers(childcareId)
            val hasTeachersInvited = allTeachers.isNotEmpty()

            // Only a room named exactly "Demo Room" is excluded, so the list ["Demo Room"] gives
            // false.
            val hasRooms = rooms.value.any { it.name != "Demo Room" }

            // Built and assigned in one step after every fetch, so the screen never sees a partly
            // computed checklist.
            this@SetupAccountViewModel.onboarding.value = ChildcareHomeOnboarding(
                signInKioskUpdated = hasSignInKioskConfigured,
                customizationDone = hasCustomizedApp,
                userInvited = hasInvitedUser,
                allParentsInvited = hasParentsInvited,
                childrenAdded = hasChildrenAdded,
                teachersAdded = hasTeachersInvited,
                roomsAdded = hasRooms
            )
        }
    }

    /**
     * Follows the same pattern as addChildren: the cache clear is launched and the navigation
     * proceeds without waiting for it.
     */
    override fun setupClassrooms(nav: BCNavController) {
        safeLaunch(nav) {
            clearOnboardingChildcareCache(childcareId)
        }
        with(ScreenChildcareRoomsNav) { nav.gotoChildcareSettingsRooms(childcareId) }
    }

    // endregion IS

    data class ChildcareHomeOnboarding(
        val signInKioskUpdated: Boolean,
        val customizationDone: Boolean,
        val userInvited: Boolean,
        val allParentsInvited: Boolean,
        val childrenAdded: Boolean,
        val teachersAdded: Boolean,
        val roomsAdded: Boolean
    )

    data class RoomData(
        val id: Long,
        val name: String
    )
}
