/*
 * A keyboard action that only hides the soft keyboard. The action scope is ignored.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SearchKeyboardHideAction(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override operator fun invoke(scope: KeyboardActionScope) {
        // Does nothing when no keyboard controller is available.
        keyboardController?.hide()
    }
}
