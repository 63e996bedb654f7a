/*
 * Composable lambda that shows the password field's supporting text, read from the shared login
 * state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Supporting text for password field
 */
class PasswordSupportingText(private val commonLogin:CommonLoginAuth) :@Composable (() -> Unit){
    @Composable
    override fun invoke() {
        // A null value emits nothing, so the field shows no supporting line.
        commonLogin.password.supportingText.value?.let { supportingText ->
            Text(supportingText)
        }
    }

}
