package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

/**
 * Keyboard action that moves focus to the "apply after" field.
 */
internal class ApplyAfterFocusAction(private val applyAfter: FocusRequester) : (KeyboardActionScope) -> Unit {
    /**
     * The scope is unused; the action only moves focus to the "apply after" field.
     */
    override fun invoke(scope: KeyboardActionScope) {
        applyAfter.requestFocus()
    }
}
