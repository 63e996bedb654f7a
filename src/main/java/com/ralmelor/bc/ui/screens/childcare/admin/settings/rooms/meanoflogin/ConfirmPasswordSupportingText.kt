/*
 * Composable lambda that shows the confirm password field's supporting text, read from the shared
 * login state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Supporting text for confirmPassword field
 */
class ConfirmPasswordSupportingText(private val commonLogin:CommonLoginAuth):@Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // A null value emits nothing, so the field shows no supporting line.
        commonLogin.confirmPassword.supportingText.value?.let { supportingText ->
            Text(supportingText)
        }
    }
}
