/*
 * Keyboard-action callback that moves focus to the requester it was built with, and can be passed
 * straight into KeyboardActions.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

class Address2KeyboardAction(
    private val address2FocusRequester: FocusRequester
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // The scope is ignored, and focus moves only once this requester is attached to a field
        // through Modifier.focusRequester.
        address2FocusRequester.requestFocus()
    }
}
