/*
 * Declares what the document-posting timeline screen reads and calls. Form inputs and the
 * selection, error and saving flags are exposed as read-only Compose State, and load,
 * selectDocument, isFormValid and send are the actions the screen invokes.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinedocument

import android.net.Uri

import androidx.compose.runtime.State

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

interface IChildcarePostDocumentMessageOnTimelineModel :
    IChildcareDropdownViewModel {

    val title: TextFieldValueHolder
    val rooms: State<List<ChildcarePostTextMessageOnTimelineViewRoom>>
    val roomsSelectionError: State<String?>

    /**
     * Nullable, like the argument of selectDocument, so having no document chosen is a state the
     * model can hold.
     */
    val document: State<Uri?>
    val documentName: State<String?>
    val documentSelectionError: State<String?>

    val note: TextFieldValueHolder
    val saving: State<Boolean>


    /**
     * Load the current configuration.
     * Must be called on view start.
     */
    fun load()

    fun selectDocument(uri: Uri?)

    fun isFormValid(): Boolean

    /**
     * Send the document message built from the form.
     */
    fun send(nav: BCNavController)
}
