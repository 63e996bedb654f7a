/*
 * Keyboard action callback that moves focus to the field that holds the phone requester.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

private class PhoneImeAction(
    private val phoneFocusRequester: FocusRequester,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // The requester must already be attached to a composed field, or requestFocus throws.
        phoneFocusRequester.requestFocus()
    }
}
