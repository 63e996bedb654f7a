/*
 * Provides fixed flags and no-op actions for design-time previews; the class is abstract, so each
 * preview subclass still supplies displayedRoom and the text-field holders.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewAdminRoomsRoomViewModel : IAdminRoomsRoomViewModel {
    /**
     * With no explicit type, the inferred MutableState is public, so a preview can set it to true
     * to show the prompt.
     */
    override val askSendMailConfirmationForUsingUserLoginForRoomLogin = mutableStateOf(false)
    override val confirmationCode: State<TextFieldValueHolder?> = mutableStateOf(null)
    override val saving = mutableStateOf(false)

    /**
     * The actions do nothing, so pressing buttons in a preview changes no state.
     */
    override fun updateRoom(nav: BCNavController) {}

    override fun deleteRoom(nav: BCNavController) {}

    override fun sendMailConfirmationForUsingUserLoginForRoomLogin() {}

    override fun cancelAskSendMailConfirmationForUsingUserLoginForRoomLogin() {}
}
