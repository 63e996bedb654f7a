/*
 * Keyboard action that moves focus to the password field when that field's requester exists, and
 * to the ratio field otherwise.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

internal class RequestPasswordOrRatioFocus(private val passwordFocusRequester: FocusRequester?, private val ratioFocusRequester: FocusRequester) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // The ratio field gets focus only when passwordFocusRequester is null; a requester that is
        // present is always used.
        passwordFocusRequester?.requestFocus() ?: ratioFocusRequester.requestFocus()
    }
}
