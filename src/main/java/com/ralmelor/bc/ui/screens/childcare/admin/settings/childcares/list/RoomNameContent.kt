/*
 * Renders a room's name as plain text. The room is fixed when the instance is built.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class RoomNameContent(
    private val room: AdminChildcareListViewModel.RoomData
) {
    
    @Composable
    operator fun invoke() {
        Text(room.name)
    }
    
}
