/*
 * Wraps keyboard hiding as a keyboard-action callback that ignores its scope.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardOnAction(private val keyboardController: SoftwareKeyboardController?) : (KeyboardActionScope) -> Unit {
    /**
     * The elvis yields Unit when there is no controller, so the result still matches the function
     * type.
     */
    override operator fun invoke(self: KeyboardActionScope) = keyboardController?.hide() ?: Unit
}
