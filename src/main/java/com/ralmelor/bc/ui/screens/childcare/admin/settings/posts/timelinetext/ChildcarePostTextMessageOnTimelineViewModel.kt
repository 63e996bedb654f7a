/*
 * Backs an admin screen that posts a text message to the timeline of chosen rooms in one
 * childcare. load fetches all childcares, marks one as selected, then loads that childcare's rooms
 * with every room preselected. selectChildcare moves the selection, clears the message and reloads
 * rooms. send validates the message and the room choice, posts through the use case while saving
 * is set, and leaves the screen only when error handling returns true.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.posts.PostTextMessageOnTimelineUseCase
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel.ViewChildcare
import com.ralmelor.bc.ui.unknownErrorDefaultBehaviour
import com.ralmelor.bc.utils.MyContextWrapper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcarePostTextMessageOnTimelineViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    val getChildcares: GetChildcaresUseCase,
    val getRooms: GetRoomsUseCase,
    val postMessage: PostTextMessageOnTimelineUseCase,
    private val nav: ScreenChildcarePostTextMessageOnTimelineNav
) : IChildcarePostTextMessageOnTimelineViewModel, ViewModel() {

    override val childcares = mutableStateOf<List<ViewChildcare>>(listOf())
    override val rooms = mutableStateOf<List<ChildcarePostTextMessageOnTimelineViewRoom>>(listOf())
    override val message = TextFieldValueHolder()
    override val roomsSelectionError = mutableStateOf<String?>(null)
    /**
     * Set by launchLoading around the post call in send.
     */
    override val saving = mutableStateOf(false)

    /**
     * The getter runs on every access, so each error string is resolved through a freshly wrapped
     * application context.
     */
    val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    override fun load() {
        viewModelScope.launch {
            // On a reload, the childcare already picked on screen wins over the navigation
            // argument, so the choice survives; when no entry is selected, the navigation
            // argument is used.
            val selectedChildcareId = childcares.value.firstOrNull { it.selected.value }?.id ?: nav.extractchildCareId(savedStateHandle)

            val deChildcares = getChildcares(*arrayOf<Privilege>())

            // Sorting on the lowercased name ignores case, so "beta" comes before "Charlie"; an
            // entry starts selected only when its id equals selectedChildcareId.
            childcares.value = deChildcares.sortedBy { it.name.lowercase() }.map { it.let {  ViewChildcare(it.id, it.name, mutableStateOf(it.id == selectedChildcareId)) } }

            loadRooms(selectedChildcareId)
        }
    }

    private suspend fun loadRooms(childcareId: Long) {

        val deRooms = getRooms(childcareId)

        // Every room starts selected, so the room check in isFormValid passes until the user
        // deselects all rooms; a childcare with no rooms fails it.
        rooms.value = deRooms.sortedBy { it.name.lowercase() }.map { ChildcarePostTextMessageOnTimelineViewRoom(it.id, it.name, mutableStateOf(true ) ) }
    }

    override fun selectChildcare(childcare: ViewChildcare) {
        // Tapping the childcare that is already selected does nothing, which avoids clearing the
        // message and reloading rooms.
        if (!childcare.selected.value) {
            childcares.value.forEach {
                // Every other entry is set to false, so only the entries with the clicked id stay
                // selected.
                it.selected.value = it.id == childcare.id
            }
            viewModelScope.launch {
                clearForm()
                loadRooms(childcare.id)
            }
        }

    }

    private fun clearForm() {
        message.clear()
    }

    override fun isFormValid(): Boolean {
        // Errors from an earlier attempt are reset first, so a field fixed since then no longer
        // shows an error.
        message.clearErrors()
        roomsSelectionError.value = null

        // Both checks always run, so a blank message and an empty room selection are reported
        // together.
        var allValid = true

        // Message
        if (message.text.value.text.isBlank()) {
            message.isError.value = true
            message.supportingText.value = context.getString(R.string.adminchildcare_posttextontimeline_error_message_mandatory)
            allValid = false
        }

        // Rooms selection
        val selectedRooms = rooms.value.count {
            it.selected.value
        }
        if (selectedRooms == 0) {
            allValid = false
            roomsSelectionError.value = context.getString(R.string.adminchildcare_posttextontimeline_error_select_classroom)
        }

        return allValid
    }

    override fun send(nav: BCNavController) {
        if (isFormValid()) {
            launchLoading(saving) {

                val childcareId = childcares.value.first { it.selected.value }.id

                val message = message.text.value.text
                val roomsId = rooms.value.filter{ it.selected.value }.map { it.roomId }

                val result = postMessage(childcareId, message, roomsId)

                // The lambda builds the unknown-error text; the back stack is popped only when
                // managePostMessageErrors returns true.
                if (result.managePostMessageErrors { context.getString(R.string.adminchildcare_posttextontimeline_error_unknown_error) } ) {
                    nav.popBackStack()
                }
            }
        }
    }

    /**
     * Calls manageErrors with only an unknown-error handler, which passes the caller's text to
     * unknownErrorDefaultBehaviour; that text is built only when the handler runs, and
     * manageErrors' Boolean is returned unchanged.
     */
    private fun Result<*>.managePostMessageErrors(unknownError: () -> String): Boolean {
        return manageErrors(
            unknownError = {
                unknownErrorDefaultBehaviour(context, unknownError())
            }
        )
    }
}
