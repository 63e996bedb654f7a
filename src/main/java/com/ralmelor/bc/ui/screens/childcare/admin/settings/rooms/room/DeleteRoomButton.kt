/*
 * Main button for confirming a room deletion; a click runs ConfirmDeleteRoom, which hides the
 * alert and then deletes the room through the view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCButton

internal class DeleteRoomButton(private val deleteRoomAlert: MutableState<Boolean>, private val vm: IAdminRoomsRoomViewModel, private val nav: BCNavController) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BCButton(
            onClick = ConfirmDeleteRoom(deleteRoomAlert, vm, nav),
            text = `ComposableSingletons$ChildcareRoomViewKt`.`lambda-2`
        )
    }
}
