/*
 * Keyboard action that ignores its scope and focuses the field bound to the email requester, which
 * must be attached first.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

private class EditTeacherFocusEmailAction(
    private val emailFocusRequester: FocusRequester,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        emailFocusRequester.requestFocus()
    }
}
