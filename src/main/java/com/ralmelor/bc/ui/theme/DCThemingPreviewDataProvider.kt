/*
 * Crosses a subclass's data items with two theme wrappers to supply Compose preview parameters;
 * each wrapper ignores its first argument and renders the content unchanged.
 */
package com.ralmelor.bc.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

abstract class DCThemingPreviewDataProvider<DATA : Any?> : PreviewParameterProvider<ThemingPreviewData<DATA>> {
    /**
     * Read once while values initializes, so two items give four entries grouped by theme, and an
     * empty list gives none.
     */
    abstract fun data(): List<DATA>

    // Every data item is paired with each of the preview themes
    override val values: Sequence<ThemingPreviewData<DATA>> = data().let { data ->
        listOf<@Composable (Any?, @Composable () -> Unit) -> Unit>(
            { _, content -> content() },
            { _, content -> content() }
        )
            .flatMap { theme ->
                data.map { ThemingPreviewData(it, theme) }
            }
            .asSequence()
    }
}
