package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

/**
 * Action to move the focus to the password field
 */
class FocusPasswordAction(private val passwordFocusRequester:FocusRequester):(KeyboardActionScope)->Unit{
    /**
     * The scope is ignored: any keyboard action wired here only moves focus to the password field.
     */
    override fun invoke(scope: KeyboardActionScope) {
        passwordFocusRequester.requestFocus()
    }
}
