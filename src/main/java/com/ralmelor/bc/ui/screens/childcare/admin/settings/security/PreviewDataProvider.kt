/*
 * Supplies the preview view models for the security settings screen as a list of two fixed cases.
 * Each case is an anonymous subclass of the no-op preview base that fills in only the State
 * values. The first case has one room and every flag set to true. The second has no rooms and
 * mostly false flags, but leaves canAddComments and teachersCanUseAiRefine true. The delay time
 * stays at 10 in both cases, even where the delay flag is off. Because the base's update methods
 * do nothing, each case shows one frozen state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security

import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareSecuritySettingsViewModel>() {

    /**
     * The list order sets the order of the preview cases: populated first, then mostly empty.
     */
    override fun data(): List<IChildcareSecuritySettingsViewModel> {
        return listOf(
            object : PreviewChildcareSecuritySettingsViewModel() {
                // A single room with id 1, so the room list is shown with exactly one entry.
                override val rooms =
                    mutableStateOf(listOf(ChildcareSecuritySettingsViewModel.RoomData(1, "name")))
                override val teachersCanEditParentsEntries = mutableStateOf(true)
                override val teachersCanCustomizeHomePage = mutableStateOf(true)
                override val parentsCanCustomizeHomePage = mutableStateOf(true)
                override val videoUploadAuthorized = mutableStateOf(true)
                override val canSignInKidsFromOtherRooms = mutableStateOf(true)
                override val entriesVisualizationForParentsDelayed = mutableStateOf(true)
                // The delay time is 10 while the delay flag on the line above is true.
                override val entriesVisualizationForParentsDelayedTime =
                    mutableStateOf(10)
                override val canAddComments = mutableStateOf(true)
                override val teachersCanUseAiRefine = mutableStateOf(true)
                override val hasAddCommentsPrivilege = mutableStateOf(true)

                override val roomsCannotActivateSignInKiosk = mutableStateOf(true)
            },
            object : PreviewChildcareSecuritySettingsViewModel() {
                // An empty room list, for the case with no rooms.
                override val rooms =
                    mutableStateOf(emptyList<ChildcareSecuritySettingsViewModel.RoomData>())
                override val teachersCanEditParentsEntries = mutableStateOf(false)
                override val teachersCanCustomizeHomePage = mutableStateOf(false)
                override val parentsCanCustomizeHomePage = mutableStateOf(false)
                override val videoUploadAuthorized = mutableStateOf(false)
                override val canSignInKidsFromOtherRooms = mutableStateOf(false)
                override val entriesVisualizationForParentsDelayed = mutableStateOf(false)
                // The delay time stays 10 even though the delay flag here is false. A stored time
                // can exist while the delay is switched off.
                override val entriesVisualizationForParentsDelayedTime =
                    mutableStateOf(10)
                // canAddComments stays true while hasAddCommentsPrivilege below is false. These
                // two flags are set independently in this case.
                override val canAddComments = mutableStateOf(true)
                override val teachersCanUseAiRefine = mutableStateOf(true)
                override val hasAddCommentsPrivilege = mutableStateOf(false)
                override val roomsCannotActivateSignInKiosk = mutableStateOf(false)

            },

            )
    }


}
