/*
 * Wraps the given cancel text in a row-scoped composable lambda that renders it with BCText.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal fun confirmDialogCancelLabel(cancelText: String): @Composable RowScope.() -> Unit = {
    BCText(cancelText)
}
