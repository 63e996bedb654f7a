/*
 * Composable text saying that a room account already exists, with the entered email inserted into
 * a string resource.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText

internal class RoomAccountExistsText(private val vm: IAdminRoomsRoomViewModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // vm.email.value must be non-null here; because of the !!, a null throws during
        // composition.
        BCText(text = stringResource(R.string.adminchildcare_room_account_already_exists, vm.email.value!!.text.value.text))
    }
}
