/*
 * Sets out what a room-editing screen reads and calls: the shown room, the form fields and the
 * flags are exposed as Compose State, and the actions cover saving, deleting and the
 * mail-confirmation prompt.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.runtime.State

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewRoom

interface IAdminRoomsRoomViewModel {
    /**
     * Composables that read these values recompose when an implementation changes them.
     */
    val displayedRoom: State<ViewRoom?>
    val name: State<TextFieldValueHolder?>
    val ratio: State<TextFieldValueHolder?>
    val email: State<TextFieldValueHolder?>
    val pwd: State<TextFieldValueHolder?>
    val confirmPwd: State<TextFieldValueHolder?>
    val saving: State<Boolean>
    val askSendMailConfirmationForUsingUserLoginForRoomLogin: State<Boolean>
    val confirmationCode: State<TextFieldValueHolder?>

    /**
     * Both actions receive the navigation controller, so any navigation after them is left to the
     * implementation.
     */
    fun updateRoom(nav: BCNavController)
    fun deleteRoom(nav: BCNavController)
    fun sendMailConfirmationForUsingUserLoginForRoomLogin()
    fun cancelAskSendMailConfirmationForUsingUserLoginForRoomLogin()
}
