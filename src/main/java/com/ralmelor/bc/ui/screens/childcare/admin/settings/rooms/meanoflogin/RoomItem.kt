/*
 * Renders the lazy list entry at index i as a full-width button for that room, followed by a
 * full-width divider. Clicking runs OpenRoomSheetAction with the view model, the room and the
 * sheet callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton

class RoomItem(
    private val items: List<UpdateViewRoom>,
    private val vm: IAdminRoomsMeanOfLoginViewModel,
    private val sheetControl: (UpdateViewRoom) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        // The index must lie within items, or the list lookup throws.
        val room = items[i]
        BCBackgroundButton(
            onClick = OpenRoomSheetAction(vm, room, sheetControl),
            modifier = Modifier.fillMaxWidth()
        ) {
            RoomButtonContent(room).invoke(this)
        }
        Divider(modifier = Modifier.fillMaxWidth())
    }
}
