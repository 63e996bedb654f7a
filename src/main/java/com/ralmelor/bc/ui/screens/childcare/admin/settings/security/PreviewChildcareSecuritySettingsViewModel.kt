/*
 * Base for preview view models. It fixes childcareId at 1 and loading at false, and turns load and
 * every update method into a no-op. A subclass only has to supply the remaining State values.
 * Toggling a setting in a preview therefore never changes what is shown.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

abstract class PreviewChildcareSecuritySettingsViewModel : IChildcareSecuritySettingsViewModel {

    override val childcareId: Long = 1L
    /**
     * This stays false for good, because load() below does nothing and the State is exposed
     * read-only.
     */
    override val loading: State<Boolean> = mutableStateOf(false)
    override fun load() {
    }

    override fun updateTeachersCanDeleteParentEntries(checked: Boolean) {
    }

    override fun updateParentsCanModifyHomePage(checked: Boolean) {
    }

    override fun updateTeachersCanModifyHomePage(checked: Boolean) {
    }

    override fun updateTeachersCanUploadVideos(checked: Boolean) {
    }

    override fun updateTeachersCanSignInChildrenFromOtherRooms(checked: Boolean) {
    }

    override fun updateCanAddComments(checked: Boolean) {
    }

    override fun updateDelayedEntriesVisualizationForParents(
        checked: Boolean,
        time: Int
    ) {
    }

    override fun updateTeachersCanUseAiRefine(checked: Boolean) {
    }

    override fun updateRoomsCannotActivateSignInKiosk(checked: Boolean) {
    }


}
