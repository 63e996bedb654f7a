package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

/**
 * Action to move the focus to the confirm password field
 */
class FocusConfirmPasswordAction(private val confirmPasswordFocusRequester:FocusRequester):(KeyboardActionScope)->Unit {
    /**
     * The scope is ignored: any keyboard action wired here only moves focus to the confirm
     * password field.
     */
    override fun invoke(scope: KeyboardActionScope) {
        confirmPasswordFocusRequester.requestFocus()
    }
}
