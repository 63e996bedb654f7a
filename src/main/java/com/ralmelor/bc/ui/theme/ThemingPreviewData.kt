/*
 * Pairs one preview data item with the theme wrapper that renders around its content.
 */
package com.ralmelor.bc.ui.theme

import androidx.compose.runtime.Composable

data class ThemingPreviewData<DATA>(
    val data: DATA,
    val theme: @Composable (Any?, @Composable () -> Unit) -> Unit,
)
