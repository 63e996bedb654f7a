/*
 * Keyboard Done handler that releases captured focus on the given requester and then hides the
 * software keyboard, skipping the hide when no keyboard controller is available.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class MessageFieldDoneAction(
    private val messageFocusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        messageFocusRequester.freeFocus()
        keyboardController?.hide()
    }
}
