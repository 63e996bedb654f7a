/*
 * Composable button that only dismisses the delete-room alert by setting the shared flag to false,
 * leaving the room untouched.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.ralmelor.bc.ui.theme.components.BCBackgroundButton

internal class CancelRoomButton(private val deleteRoomAlert: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BCBackgroundButton(
            onClick = remember { HideDeleteRoomAlert(deleteRoomAlert) },
            text = `ComposableSingletons$ChildcareRoomViewKt`.`lambda-3`
        )
    }
}
