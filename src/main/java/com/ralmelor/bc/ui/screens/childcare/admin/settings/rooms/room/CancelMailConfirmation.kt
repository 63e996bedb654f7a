/*
 * Click action that asks the view model to cancel the pending mail-confirmation prompt for reusing
 * the user login as the room login.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

internal class CancelMailConfirmation(private val vm: IAdminRoomsRoomViewModel) : () -> Unit {
    override fun invoke() {
        vm.cancelAskSendMailConfirmationForUsingUserLoginForRoomLogin()
    }
}
