/*
 * Keyboard action callback that ignores its scope and requests focus on quantityFocus, which must
 * already be attached through Modifier.focusRequester.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

class RequestQuantityFocus(
    private val quantityFocus: FocusRequester
): (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        quantityFocus.requestFocus()
    }
}
