/*
 * Keyboard-action callback that hands focus to its stored requester, and can be plugged into
 * KeyboardActions as a plain function value.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

class Address3KeyboardAction(
    private val address3FocusRequester: FocusRequester
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // The scope argument is unused, and the request only takes effect after the requester is
        // bound to a composable.
        address3FocusRequester.requestFocus()
    }
}
