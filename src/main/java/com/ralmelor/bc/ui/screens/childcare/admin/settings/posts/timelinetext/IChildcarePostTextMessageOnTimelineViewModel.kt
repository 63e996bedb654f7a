package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

/**
 * Extends the childcare dropdown model because the selectable rooms belong to the selected
 * childcare; load() refreshes them for that choice.
 */
interface IChildcarePostTextMessageOnTimelineViewModel : IChildcareDropdownViewModel {

    /**
     * Houses the message to send
     */
    val message: TextFieldValueHolder

    /**
     * List of the rooms that can be selected
     */
    val rooms: State<List<ChildcarePostTextMessageOnTimelineViewRoom>>

    /**
     * Error on room selection (if any)
     */
    val roomsSelectionError: State<String?>

    /**
     * Saving state
     */
    val saving: State<Boolean>


    /**
     * Forces loading of room list for the selected childcare
     */
    fun load()


    /**
     * Checks if the form is valid for sending
     */
    fun isFormValid(): Boolean


    /**
     * Sends the message to the selected room(s).
     */
    fun send(nav: BCNavController)

}
