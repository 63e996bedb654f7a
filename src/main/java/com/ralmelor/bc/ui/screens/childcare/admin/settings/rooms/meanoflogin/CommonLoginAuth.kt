/*
 * Groups the email, password and password-confirmation field holders of a common login; both
 * password holders start as default-constructed holders.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import com.ralmelor.bc.ui.TextFieldValueHolder

data class CommonLoginAuth(
    val email: TextFieldValueHolder,
    val password: TextFieldValueHolder = TextFieldValueHolder(),
    val confirmPassword: TextFieldValueHolder = TextFieldValueHolder()
)
