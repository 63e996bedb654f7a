/*
 * Gives previews a base that implements every interface action as a no-op and supplies an empty
 * room list. Subclasses must still provide the checkbox, onboarding and privilege state, because
 * those members stay abstract here.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingsetup

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewSetupAccountViewModel : ISetupAccountViewModel {
    override fun configureSignInKiosk(nav: BCNavController) {}
    override fun setupClassrooms(nav: BCNavController) {}
    override fun addChildren(nav: BCNavController) {}
    override fun addTeachers(nav: BCNavController) {}
    override fun inviteParents(nav: BCNavController) {}
    override fun customizeApp(nav: BCNavController, roomId: Long) {}
    override fun load(nav: BCNavController) {}

    /**
     * An empty list means previews never render room entries.
     */
    override val rooms: State<List<SetupAccountViewModel.RoomData>> = mutableStateOf(
        listOf<SetupAccountViewModel.RoomData>()
    )
}
