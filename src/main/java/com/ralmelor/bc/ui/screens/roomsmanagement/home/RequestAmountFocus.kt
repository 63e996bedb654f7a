/*
 * Keyboard action callback that ignores its scope and requests focus on amountFocus, which must
 * already be attached to an element through Modifier.focusRequester.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

class RequestAmountFocus(
    private val amountFocus: FocusRequester
): (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        amountFocus.requestFocus()
    }
}
