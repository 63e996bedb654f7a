/*
 * Defines the contract between the onboarding setup screen and its view model. The view reads
 * Compose State values for checkbox visibility, onboarding progress, one privilege flag per area
 * and the room list. It calls back into the action methods, each given the nav controller so it
 * can move to another screen. The preview classes implement it with fixed values and no-op
 * actions.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingsetup

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

interface ISetupAccountViewModel {

    val displayCheckboxes: State<Boolean>
    /**
     * Nullable, so readers must handle the null case; the preview implementations always supply a
     * non-null value.
     */
    val onboarding: State<SetupAccountViewModel.ChildcareHomeOnboarding?>

    val hasPrivilegeOnChildren: State<Boolean>
    val hasPrivilegeOnParents: State<Boolean>
    val hasPrivilegeOnRooms: State<Boolean>
    val hasPrivilegeOnSignInKiosk: State<Boolean>
    val hasPrivilegeOnTeachers: State<Boolean>
    val rooms: State<List<SetupAccountViewModel.RoomData>>

    fun configureSignInKiosk(nav: BCNavController)
    fun setupClassrooms(nav: BCNavController)
    fun addChildren(nav: BCNavController)
    fun addTeachers(nav: BCNavController)
    fun inviteParents(nav: BCNavController)
    fun customizeApp(nav: BCNavController, roomId: Long)
    fun load(nav: BCNavController)
}
