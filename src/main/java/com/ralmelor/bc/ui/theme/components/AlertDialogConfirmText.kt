/*
 * Holds a fixed label and composes it with BCText inside a row scope, such as a button's content
 * slot.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

private class AlertDialogConfirmText(
    private val confirmText: String
) {

    @Composable
    fun RowScope.invoke() {
        BCText(text = confirmText)
    }

}
