/*
 * Keyboard action that always moves focus to the ratio field, whatever action scope it is invoked
 * with.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

internal class FocusRatio(private val ratioFocusRequester: FocusRequester) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(controller: KeyboardActionScope) {
        ratioFocusRequester.requestFocus()
    }
}
