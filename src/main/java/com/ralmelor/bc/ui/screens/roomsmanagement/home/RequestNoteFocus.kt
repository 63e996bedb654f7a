/*
 * Keyboard action callback that ignores its scope and requests focus on noteFocus, which must
 * already be attached through Modifier.focusRequester.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

class RequestNoteFocus(
    private val noteFocus: FocusRequester
): (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        noteFocus.requestFocus()
    }
}
