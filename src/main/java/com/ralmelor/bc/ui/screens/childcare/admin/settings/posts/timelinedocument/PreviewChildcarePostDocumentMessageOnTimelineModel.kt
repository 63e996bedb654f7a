/*
 * Gives preview models fixed, inert behaviour. The states a subclass need not supply start with no
 * document, no errors and not saving, and every action does nothing. This lets a Compose preview
 * render the screen without loading or sending anything.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinedocument

import android.net.Uri

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

abstract class PreviewChildcarePostDocumentMessageOnTimelineModel :
    IChildcarePostDocumentMessageOnTimelineModel {
    override val roomsSelectionError: State<String?> = mutableStateOf(null)
    override val documentSelectionError: State<String?> = mutableStateOf(null)
    override val document: State<Uri?> = mutableStateOf(null)
    override val documentName: State<String?> = mutableStateOf(null)
    override val saving: State<Boolean> = mutableStateOf(false)

    override fun load() {
    }

    /**
     * Reports the form as valid whatever the field states hold.
     */
    override fun isFormValid(): Boolean = true

    override fun selectDocument(uri: Uri?) {
    }

    override fun send(nav: BCNavController) {
    }

    /**
     * Required by IChildcareDropdownViewModel; the preview ignores the chosen childcare.
     */
    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
    }
}
