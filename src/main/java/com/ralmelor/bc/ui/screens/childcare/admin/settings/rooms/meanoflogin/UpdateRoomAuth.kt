/*
 * Holds one room's editable login state: email, password and confirmation fields plus an error
 * flag and message, with password fields starting empty.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import com.ralmelor.bc.ui.TextFieldValueHolder

data class UpdateRoomAuth(
    val roomId: Long,
    val name: String,
    val ratio: Int,
    val email: TextFieldValueHolder,
    val password: TextFieldValueHolder = TextFieldValueHolder(),
    val confirmPassword: TextFieldValueHolder = TextFieldValueHolder(),
    val isError: Boolean = false,
    val errorMessage: String? = null,
)
