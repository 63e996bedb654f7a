package com.ralmelor.bc.ui.theme.components

import androidx.compose.ui.text.input.TextFieldValue

/* a listener which does not do anything, this makes onValueChange param of
 * BCTextField OPTIONAL
 *
 * we still need a listener if one is not passed, so that is this listener
 */
private object BCTextFieldValueChangeListener : (TextFieldValue, TextFieldValue) -> Unit {
    /**
     * Receives both old and new values and ignores them.
     */
    override fun invoke(old: TextFieldValue, new: TextFieldValue): Unit {}
}
