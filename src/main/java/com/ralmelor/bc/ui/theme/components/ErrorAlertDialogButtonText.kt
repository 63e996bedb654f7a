/*
 * Composes the error_ok string resource as a Text inside a row scope, reading it through the held
 * Context on each composition, for use as a button's content.
 */
package com.ralmelor.bc.ui.theme.components

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralmelor.bc.R

private class ErrorAlertDialogButtonText(
    private val context: Context
) {

    @Composable
    fun RowScope.invoke() {
        Text(text = context.getString(R.string.error_ok))
    }

}
