/*
 * Base preview model that stubs the actions and fixed states of the timeline message form, so a
 * preview instance only supplies the message, rooms and childcares. Actions do nothing, no room
 * error is set and saving stays false.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

abstract class PreviewChildcarePostTextMessageOnTimelineViewModel :
    IChildcarePostTextMessageOnTimelineViewModel {

    override fun load() {
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
    }

    override val roomsSelectionError: State<String?> = mutableStateOf(null)

    /**
     * Always reports the form as valid, so previews need no real input.
     */
    override fun isFormValid(): Boolean {
        return true
    }

    override fun send(nav: BCNavController) {
    }

    override val saving: State<Boolean> = mutableStateOf(false)
}
