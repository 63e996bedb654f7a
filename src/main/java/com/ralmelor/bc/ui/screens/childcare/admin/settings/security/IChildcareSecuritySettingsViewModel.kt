/*
 * Sets the contract between the security settings screen and its view model. The screen reads each
 * setting as a Compose State, so it recomposes when a value changes. It calls load() to fill those
 * values and the update methods to change them. Every exposed State is read-only, so only the
 * implementation can change the values.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security

import androidx.compose.runtime.State

interface IChildcareSecuritySettingsViewModel {

    val loading: State<Boolean>
    val childcareId: Long
    val rooms: State<List<ChildcareSecuritySettingsViewModel.RoomData>>
    val teachersCanEditParentsEntries: State<Boolean>
    val teachersCanCustomizeHomePage: State<Boolean>
    val parentsCanCustomizeHomePage: State<Boolean>
    val videoUploadAuthorized: State<Boolean>
    val canSignInKidsFromOtherRooms: State<Boolean>
    /**
     * Goes with the time value on the next line. Both are changed together by
     * updateDelayedEntriesVisualizationForParents.
     */
    val entriesVisualizationForParentsDelayed: State<Boolean>
    val entriesVisualizationForParentsDelayedTime: State<Int>

    val canAddComments: State<Boolean>
    val teachersCanUseAiRefine: State<Boolean>

    val hasAddCommentsPrivilege: State<Boolean>

    val roomsCannotActivateSignInKiosk: State<Boolean>

    fun load()

    fun updateTeachersCanDeleteParentEntries(checked: Boolean)
    fun updateParentsCanModifyHomePage(checked: Boolean)
    fun updateTeachersCanModifyHomePage(checked: Boolean)
    fun updateTeachersCanUploadVideos(checked: Boolean)
    fun updateTeachersCanSignInChildrenFromOtherRooms(checked: Boolean)

    fun updateCanAddComments(checked: Boolean)
    /**
     * Takes the flag and the delay time in one call, so the two related values are set together
     * rather than in two separate steps.
     */
    fun updateDelayedEntriesVisualizationForParents(checked: Boolean, time: Int)
    fun updateRoomsCannotActivateSignInKiosk(checked: Boolean)

    fun updateTeachersCanUseAiRefine(checked: Boolean)
}
