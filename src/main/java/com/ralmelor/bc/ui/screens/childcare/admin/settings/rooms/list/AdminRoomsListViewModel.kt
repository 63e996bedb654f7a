/*
 * Backs the admin room list. It reads the childcare id from navigation state when it is built.
 * loadRooms then fetches the childcare and its rooms in one coroutine and publishes both through
 * Compose state that the screen observes.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewChildcare
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class AdminRoomsListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getRooms: GetRoomsUseCase,
    private val getChildcare: GetChildcareUseCase,
    nav: ScreenChildcareRoomsNav
) : ViewModel(), IAdminRoomsListViewModel{

    /**
     * Read once, when the view model is constructed; a missing childcareid argument throws
     * IllegalStateException here.
     */
    override val childcareId: Long = nav.extractChildcareId(savedStateHandle)
    override val rooms: MutableState<List<UpdateViewRoom>> = mutableStateOf(emptyList())
    override val childcare: MutableState<ViewChildcare?> = mutableStateOf(null)

    override fun loadRooms() {
        viewModelScope.launch {
            // If getChildcare returns null, childcare becomes null, and the rooms are still
            // reloaded afterwards in the same coroutine.
            childcare.value = getChildcare(childcareId)?.let { childcare -> ViewChildcare(childcare.commonLoginForRooms) }
            reloadRooms()
        }
    }

    private  suspend fun reloadRooms(){
        // Sorting compares names as strings, so "Room 10" comes before "Room 2".
        rooms.value = getRooms(childcareId)
            .map { room -> UpdateViewRoom(
                room.id,
                room.name,
                room.ratio,
                room.email
            )}.sortedBy { it.name }
    }
}
