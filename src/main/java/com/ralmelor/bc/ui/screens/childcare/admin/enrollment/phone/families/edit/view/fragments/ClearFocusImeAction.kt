/*
 * Keyboard action callback that removes focus from the currently focused field and ignores the
 * keyboard scope it receives.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

private class ClearFocusImeAction(
    private val focusManager: FocusManager,

    ) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Forced, so focus is cleared even where a component has captured it.
        focusManager.clearFocus(force = true)
    }

}
