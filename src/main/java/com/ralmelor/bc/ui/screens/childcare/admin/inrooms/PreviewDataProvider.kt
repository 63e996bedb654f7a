/*
 * Gives the theming preview provider two in-rooms view models. Both have empty room lists, and
 * they differ only in hideTeachers: false for the first and true for the second.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareInRoomsViewModel>(){
    /**
     * Each call builds new anonymous instances with their own State objects.
     */
    override fun data(): List<IChildcareInRoomsViewModel> {
        return listOf(
            object : PreviewChildcareInRoomsViewModel() {
                override val rooms: State<List<ChildcareInRoomsViewModel.RoomData>> = mutableStateOf(emptyList())
                override val hideTeachers: State<Boolean> = mutableStateOf(false)
            },
            object : PreviewChildcareInRoomsViewModel() {
                override val rooms: State<List<ChildcareInRoomsViewModel.RoomData>> = mutableStateOf(emptyList())
                override val hideTeachers: State<Boolean> = mutableStateOf(true)
            },
        )
    }
}
