/*
 * Action that closes the delete-room alert by writing false to the shared state flag.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.runtime.MutableState

internal class HideDeleteRoomAlert(private val deleteRoomAlert: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        deleteRoomAlert.value = false
    }
}
