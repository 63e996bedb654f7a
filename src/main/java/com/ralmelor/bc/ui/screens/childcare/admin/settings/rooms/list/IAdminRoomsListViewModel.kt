/*
 * Describes what a rooms list screen reads, namely the childcare id and the rooms and childcare as
 * Compose State, plus loadRooms to fetch them.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewChildcare

interface IAdminRoomsListViewModel {
    val childcareId: Long
    val rooms: State<List<UpdateViewRoom>>
    /**
     * Null until the childcare has loaded.
     */
    val childcare: State<ViewChildcare?>

    fun loadRooms()
}
