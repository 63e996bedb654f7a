/*
 * Done handler for the test recipient field: releases captured focus on the requester and hides
 * the software keyboard when a controller is present.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class TestingFieldDoneAction(
    private val messageFocusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        messageFocusRequester.freeFocus()
        keyboardController?.hide()
    }
}
