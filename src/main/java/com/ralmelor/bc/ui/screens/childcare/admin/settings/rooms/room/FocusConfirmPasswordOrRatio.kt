/*
 * Keyboard action that moves focus to the confirm-password field when one is supplied, and
 * otherwise to the ratio field.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

internal class FocusConfirmPasswordOrRatio(
    private val confirmPasswordFocusRequester: FocusRequester?,
    private val ratioFocusRequester: FocusRequester
) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(controller: KeyboardActionScope) {
        // requestFocus returns Unit, so the elvis branch runs only when the confirm-password
        // requester is null.
        confirmPasswordFocusRequester?.requestFocus() ?: ratioFocusRequester.requestFocus()
    }
}
