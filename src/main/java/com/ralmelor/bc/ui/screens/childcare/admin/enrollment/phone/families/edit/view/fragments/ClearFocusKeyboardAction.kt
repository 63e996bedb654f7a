/*
 * Keyboard-action callback that takes focus away from whichever element currently holds it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusKeyboardAction(private val focusManager: FocusManager) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Uses clearFocus with its default non-forced mode, and the scope argument is ignored.
        focusManager.clearFocus()
    }

}
