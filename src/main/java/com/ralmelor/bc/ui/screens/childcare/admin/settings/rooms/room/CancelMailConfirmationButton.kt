/*
 * Composable background-style button whose click runs CancelMailConfirmation to dismiss the
 * mail-confirmation prompt, with a shared composable as its label.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.theme.components.BCBackgroundButton

internal class CancelMailConfirmationButton(private val vm: IAdminRoomsRoomViewModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BCBackgroundButton(
            onClick = CancelMailConfirmation(vm),
            text = `ComposableSingletons$ChildcareRoomViewKt`.`lambda-7`
        )
    }
}
