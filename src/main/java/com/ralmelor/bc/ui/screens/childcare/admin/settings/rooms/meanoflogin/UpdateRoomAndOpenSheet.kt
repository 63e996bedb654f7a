/*
 * Asks the view model to update the given room and hands it a callback that opens the bottom
 * sheet.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.theme.components.BottomSheetState

/**
 * Update room and open the sheet
 */
class UpdateRoomAndOpenSheet(private val vm:IAdminRoomsMeanOfLoginViewModel, private val room:UpdateViewRoom, private val sheetControl:(BottomSheetState)->Unit):()->Unit{
    override fun invoke() {
        // The sheet opens only if updateRoom invokes this callback, so whether and when it opens
        // depends on the view model.
        vm.updateRoom(room, {
            sheetControl(BottomSheetState.OPEN)
        })
    }
}
