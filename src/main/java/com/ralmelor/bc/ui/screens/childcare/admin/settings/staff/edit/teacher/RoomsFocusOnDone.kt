/*
 * Keyboard action callback that ignores its scope and requests focus through the supplied
 * roomsFocusRequester.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

private class RoomsFocusOnDone(
    private val roomsFocusRequester: FocusRequester
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        roomsFocusRequester.requestFocus()
    }
}
