/*
 * A listener that accepts a text layout result and ignores it.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.ui.text.TextLayoutResult

private object BCBasicTextFieldTextLayoutListener : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult): Unit {}
}
