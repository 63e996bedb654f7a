/*
 * ViewModel behind the screen where an admin posts a document, with a title and a note, to the
 * timeline of chosen rooms in one childcare. load fills the childcare dropdown and that
 * childcare's rooms. selectChildcare swaps the rooms and clears the text fields, and
 * selectDocument records the picked file and its name. send validates the form, posts through the
 * use case while the saving flag is set, and leaves the screen on success. All screen state lives
 * in Compose mutable states that the UI reads and writes directly.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinedocument

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.posts.PostDocumentMessageOnTimelineUseCase
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.repository.getFilename
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.unknownErrorDefaultBehaviour
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ChildcarePostDocumentMessageOnTimelineModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    val getChildcares: GetChildcaresUseCase,
    val getRooms: GetRoomsUseCase,
    val postMessage: PostDocumentMessageOnTimelineUseCase,
    private val nav: ScreenChildcarePostDocumentMessageOnTimelineNav,
) : ViewModel(), IChildcarePostDocumentMessageOnTimelineModel {
    /**
     * At most one entry is expected to be selected; load and send call first on the selected
     * entry, which throws when none is selected.
     */
    override val childcares = mutableStateOf(emptyList<IChildcareDropdownViewModel.ViewChildcare>())
    override val rooms = mutableStateOf(emptyList<ChildcarePostTextMessageOnTimelineViewRoom>())
    override val document = mutableStateOf<Uri?>(null)
    override val documentName = mutableStateOf<String?>(null)
    override val title = TextFieldValueHolder()
    override val note = TextFieldValueHolder()
    override val roomsSelectionError = mutableStateOf<String?>(null)
    override val documentSelectionError = mutableStateOf<String?>(null)
    override val saving = mutableStateOf(false)

    private fun getContext(): Context = MyContextWrapper.wrap(applicationContext)

    override fun load() {
        viewModelScope.launch {
            // On the first call the list is empty, so the id comes from the navigation arguments;
            // on later calls the current selection is kept across the refresh.
            val selectedChildcareId = if (childcares.value.isNotEmpty()) {
                childcares.value.first { it.selected.value }.id
            } else {
                nav.extractchildCareId(savedStateHandle)
            }
            childcares.value = getChildcares()
                .sortedBy { it.name }
                .map {
                    IChildcareDropdownViewModel.ViewChildcare(
                        id = it.id,
                        name = it.name,
                        mutableStateOf(it.id == selectedChildcareId),
                    )
                }
            // Rooms are reloaded after the childcare list is rebuilt, and the whole room list is
            // replaced each time.
            loadRooms(selectedChildcareId)
        }
    }

    private suspend fun loadRooms(selectedChildcareId: Long) {
        rooms.value = getRooms(childcareId = selectedChildcareId)
            .sortedBy { it.name }
            .map {
                ChildcarePostTextMessageOnTimelineViewRoom(
                    roomId = it.id,
                    label = it.name,
                    selected = mutableStateOf(true),
                )
            }
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // Picking the childcare that is already selected does nothing, which keeps the form and
        // the room choices intact.
        if (!childcare.selected.value) {
            childcares.value.forEach { it.selected.value = it.id == childcare.id }
            viewModelScope.launch {
                // Only the title and note are cleared; the chosen document and any error messages
                // stay as they were.
                clearForm()
                loadRooms(childcare.id)
            }
        }
    }

    private fun clearForm() {
        note.clear()
        title.clear()
    }

    /**
     * All errors are reset first, and every check then runs without stopping early, so all
     * problems show at once. For example, a blank title with no document gives false with two
     * messages, and the rooms error stays null if a room is selected.
     */
    override fun isFormValid(): Boolean {
        title.clearErrors()
        note.clearErrors()
        roomsSelectionError.value = null
        documentSelectionError.value = null

        var valid = true

        if (title.text.value.text.isBlank()) {
            valid = false
            title.isError.value = true
            title.supportingText.value = getContext().getString(R.string.adminchildcare_postdocumentontimeline_error_title_mandatory)
        }

        // An empty room list also fails this check, so a childcare without rooms cannot be posted
        // to.
        if (rooms.value.none { it.selected.value }) {
            valid = false
            roomsSelectionError.value = getContext().getString(R.string.adminchildcare_postdocumentontimeline_error_select_classroom)
        }

        if (document.value == null) {
            valid = false
            documentSelectionError.value = getContext().getString(R.string.adminchildcare_postdocumentontimeline_error_document_mandatory)
        }

        return valid
    }

    override fun selectDocument(uri: Uri?) {
        document.value = uri
        // A null uri clears both the document and its name.
        documentName.value = uri?.let { getContext().contentResolver.getFilename(it) }
    }

    override fun send(nav: BCNavController) {
        // Validation guarantees that document is non-null here, which the !! below relies on.
        if (isFormValid()) {
            launchLoading(saving) {
                val selectedChildcareId = childcares.value.first { it.selected.value }.id
                val result = postMessage(
                    childCareId = selectedChildcareId,
                    documentUri = document.value!!,
                    documentName = documentName.value ?: "document",
                    title = title.text.value.text,
                    note = note.text.value.text,
                    rooms = rooms.value
                        .filter { it.selected.value }
                        .map { it.roomId },
                )
                // This nav is the parameter, not the constructor field. The screen is popped only
                // when the error handler returns true.
                if (result.managePostMessageErrors(unknownError = { getContext().getString(R.string.adminchildcare_postdocumentontimeline_error_unknown_error) })) {
                    nav.popBackStack()
                }
            }
        }
    }

    /**
     * Wraps manageErrors so unknown errors go through unknownErrorDefaultBehaviour with this
     * screen's own message.
     */
    private fun Result<*>.managePostMessageErrors(
        unknownError: () -> String,
    ): Boolean = manageErrors(
        unknownError = {
            unknownErrorDefaultBehaviour(
                context = getContext(),
                message = unknownError(),
            )
        },
    )
}
