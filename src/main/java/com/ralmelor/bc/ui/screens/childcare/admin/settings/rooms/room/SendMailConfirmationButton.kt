/*
 * Composable green button whose click runs SendMailConfirmation to send the login-confirmation
 * mail, with a shared composable as its label.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.theme.components.BCButtonGreen

internal class SendMailConfirmationButton(private val vm: IAdminRoomsRoomViewModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BCButtonGreen(
            onClick = SendMailConfirmation(vm),
            text = `ComposableSingletons$ChildcareRoomViewKt`.`lambda-6`
        )
    }
}
