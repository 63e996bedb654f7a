/*
 * Supplies two fixed view-model states for previewing the room list, so the screen can be shown in
 * both cases without running any use case. Both states hold the same rooms; one childcare has a
 * common login and the other has none.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewChildcare
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IAdminRoomsListViewModel>() {

    /**
     * Each entry is an anonymous subclass that overrides only rooms and childcare, inheriting
     * every other member from PreviewAdminRoomsListViewModel.
     */
    override fun data(): List<IAdminRoomsListViewModel> = listOf(
        // Rooms with a common login for the childcare
        object : PreviewAdminRoomsListViewModel() {

            // The rooms are already in name order, as the real view model's sortedBy would leave
            // them.
            override val rooms: MutableState<List<UpdateViewRoom>> = mutableStateOf(
                listOf(
                    UpdateViewRoom(1, "Room 1", 12, "a1@mail.example"),
                    UpdateViewRoom(2, "Room 2", 18, "a2@mail.example"),
                    UpdateViewRoom(3, "Room 3", 20, "a32@mail.example"),
                )
            )

            override val childcare: MutableState<ViewChildcare?> =  mutableStateOf(
                ViewChildcare("login@center.example")
            )
        },
        // Rooms without a common login
        object : PreviewAdminRoomsListViewModel() {

            override val rooms: MutableState<List<UpdateViewRoom>> = mutableStateOf(
                listOf(
                    UpdateViewRoom(1, "Room 1", 12, "a1@mail.example"),
                    UpdateViewRoom(2, "Room 2", 18, "a2@mail.example"),
                    UpdateViewRoom(3, "Room 3", 20, "a3@mail.example"),
                ),
            )

            // This is a ViewChildcare whose login is null, which differs from childcare itself
            // being null, as it is before loading or when no childcare is found.
            override val childcare: MutableState<ViewChildcare?> =  mutableStateOf(
                ViewChildcare(null)
            )
        }
    )
}
