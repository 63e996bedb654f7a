/*
 * Action that opens the delete-room alert by writing true to the shared state flag.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.runtime.MutableState

internal class ShowDeleteRoomAlert(private val deleteRoomAlert: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        deleteRoomAlert.value = true
    }
}
