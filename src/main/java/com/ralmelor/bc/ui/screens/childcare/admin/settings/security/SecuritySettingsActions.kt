/*
 * Turns taps on the security settings screen into view model calls. Each toggle handler reads the
 * current State value, negates it and passes it to the matching update method, so the switch
 * position always comes from the view model's State. Two handlers navigate instead. The teachers
 * home handler either navigates directly or opens a room dropdown whose open flags live in
 * MutableState values owned by the caller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security

import android.content.Context
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization.ScreenChildcareParentsHomeCustomizationNav.Companion.goToParentsHomeCustomization

/*
 * Handlers of the security settings screen. A label tap and its switch do the same thing: they
 * flip the stored value through the view model, which saves it.
 */

internal fun onTeachersCanEditClick(model: IChildcareSecuritySettingsViewModel) =
    model.updateTeachersCanDeleteParentEntries(!model.teachersCanEditParentsEntries.value)

/**
 * Switch and label share one handler, so a change to the toggle logic only needs making in the
 * Click function.
 */
internal fun onTeachersCanEditSwitch(model: IChildcareSecuritySettingsViewModel) = onTeachersCanEditClick(model)

internal fun onCanCustomizeHomeClick(model: IChildcareSecuritySettingsViewModel) =
    model.updateTeachersCanModifyHomePage(!model.teachersCanCustomizeHomePage.value)

internal fun onCanCustomizeHomeSwitch(model: IChildcareSecuritySettingsViewModel) = onCanCustomizeHomeClick(model)

internal fun onParentsCanCustomizeClick(model: IChildcareSecuritySettingsViewModel) =
    model.updateParentsCanModifyHomePage(!model.parentsCanCustomizeHomePage.value)

internal fun onParentsCanCustomizeSwitch(model: IChildcareSecuritySettingsViewModel) = onParentsCanCustomizeClick(model)

internal fun onTeachersCanUploadVideosClick(model: IChildcareSecuritySettingsViewModel) =
    model.updateTeachersCanUploadVideos(!model.videoUploadAuthorized.value)

internal fun onTeachersCanUploadVideosSwitch(model: IChildcareSecuritySettingsViewModel) = onTeachersCanUploadVideosClick(model)

internal fun onCanSignInKidsClick(model: IChildcareSecuritySettingsViewModel) =
    model.updateTeachersCanSignInChildrenFromOtherRooms(!model.canSignInKidsFromOtherRooms.value)

internal fun onCanSignInKidsSwitch(model: IChildcareSecuritySettingsViewModel) = onCanSignInKidsClick(model)

/**
 * The delay switch flips only the on/off value and passes the current delay time along unchanged;
 * for example, with the delay off and a time of 30 it sends (true, 30).
 */
internal fun onEntriesDelayedSwitch(model: IChildcareSecuritySettingsViewModel) =
    model.updateDelayedEntriesVisualizationForParents(
        !model.entriesVisualizationForParentsDelayed.value,
        model.entriesVisualizationForParentsDelayedTime.value
    )

/**
 * A new delay time keeps the delay switch as it is.
 */
internal fun IChildcareSecuritySettingsViewModel.setEntriesVisualizationForParentsDelayedTime(time: Int) =
    updateDelayedEntriesVisualizationForParents(entriesVisualizationForParentsDelayed.value, time)

internal fun onAddCommentsClick(model: IChildcareSecuritySettingsViewModel) =
    model.updateCanAddComments(!model.canAddComments.value)

internal fun onAddCommentsSwitch(model: IChildcareSecuritySettingsViewModel) = onAddCommentsClick(model)

internal fun onRoomsCannotActivateSwitch(model: IChildcareSecuritySettingsViewModel) =
    model.updateRoomsCannotActivateSignInKiosk(!model.roomsCannotActivateSignInKiosk.value)

internal fun onAiRefineClick(model: IChildcareSecuritySettingsViewModel) =
    model.updateTeachersCanUseAiRefine(!model.teachersCanUseAiRefine.value)

internal fun onAiRefineSwitch(model: IChildcareSecuritySettingsViewModel) = onAiRefineClick(model)

/**
 * Navigation uses the view model's childcareId; no state in the model changes.
 */
internal fun onCustomizeParentsHomeClick(controller: BCNavController, model: IChildcareSecuritySettingsViewModel) =
    controller.goToParentsHomeCustomization(model.childcareId)

/**
 * With one room its home customisation opens at once; with more, the room menu is shown.
 */
internal fun onCustomizeTeachersHomeClick(
    model: IChildcareSecuritySettingsViewModel,
    controller: BCNavController,
    context: Context,
    showDropdownMenu: MutableState<Boolean>,
) {
    // With exactly one room it calls first() and navigates to that room's customisation. With zero
    // rooms or several it opens the dropdown instead, so first() is never called on an empty list.
    if (model.rooms.value.size == 1) controller.goToRoomsHomeCustomization(context, model.rooms.value.first().id)
    else showDropdownMenu.value = true
}

/**
 * Emits one menu item per room, labelled with the room name; picking one clears the menu flags
 * through onTeachersDropdownDismiss before navigating to that room's home customisation.
 */
@Composable
internal fun onTeachersDropdownContent(
    model: IChildcareSecuritySettingsViewModel,
    controller: BCNavController,
    context: Context,
    expanded: MutableState<Boolean>,
    showDropdownMenu: MutableState<Boolean>,
) {
    model.rooms.value.forEach { room ->
        DropdownMenuItem(
            text = { Text(room.name) },
            onClick = {
                onTeachersDropdownDismiss(expanded, showDropdownMenu)
                controller.goToRoomsHomeCustomization(context, room.id)
            }
        )
    }
}

/**
 * Clears both flags the caller uses for the menu, so neither expanded nor showDropdownMenu stays
 * true after a dismiss or a pick.
 */
internal fun onTeachersDropdownDismiss(expanded: MutableState<Boolean>, showDropdownMenu: MutableState<Boolean>) {
    expanded.value = false
    showDropdownMenu.value = false
}
