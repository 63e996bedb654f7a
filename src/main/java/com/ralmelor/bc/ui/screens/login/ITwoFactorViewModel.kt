/*
 * Declares the state a two-factor screen binds to and the actions it calls to submit or resend a
 * code.
 */
package com.ralmelor.bc.ui.screens.login

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.TextFieldValueHolder

interface ITwoFactorViewModel {
    val code: TextFieldValueHolder
    val saving: State<Boolean>
    val sending: State<Boolean>
    fun send(login: String, onSuccess: () -> Unit)
    fun resend(id: String)
}
