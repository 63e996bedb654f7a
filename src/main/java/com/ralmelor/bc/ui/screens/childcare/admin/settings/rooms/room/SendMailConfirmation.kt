/*
 * Click action that asks the view model to send the mail confirming the use of the user login as
 * the room login.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

internal class SendMailConfirmation(private val vm: IAdminRoomsRoomViewModel) : () -> Unit {
    override fun invoke() {
        vm.sendMailConfirmationForUsingUserLoginForRoomLogin()
    }
}
