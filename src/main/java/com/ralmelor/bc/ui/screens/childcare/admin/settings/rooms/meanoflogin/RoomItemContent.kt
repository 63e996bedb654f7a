package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BottomSheetState

/**
 * One room row of the different-login list: a full-width button that updates the room and opens
 * its sheet, followed by a divider.
 */
@Composable
internal fun roomItemContent(
    room: UpdateViewRoom,
    vm: IAdminRoomsMeanOfLoginViewModel,
    sheetControl: (BottomSheetState) -> Unit
) {
    BCBackgroundButton(
        onClick = UpdateRoomAndOpenSheet(vm, room, sheetControl),
        modifier = Modifier.fillMaxWidth()
    ) {
        RoomButtonContent(room).invoke(this)
    }
    Divider(modifier = Modifier.fillMaxWidth())
}
