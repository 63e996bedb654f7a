/*
 * Keyboard action callback that hides the software keyboard and ignores the supplied action scope.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class KeyboardHideAction(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(KeyboardActionScope: KeyboardActionScope) {
        // A null controller makes this a no-op.
        keyboardController?.hide()
    }
}
