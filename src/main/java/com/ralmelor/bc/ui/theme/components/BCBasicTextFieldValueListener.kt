/*
 * A listener that receives a text field value and does nothing.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.ui.text.input.TextFieldValue

private object BCBasicTextFieldValueListener: (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {}
}
