/*
 * Builds Compose preview parameters by pairing every data item from a subclass with four theme
 * wrappers, each of which ignores its first argument and simply renders the content.
 */
package com.ralmelor.bc.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

abstract class ThemingPreviewDataProvider<DATA : Any?> : PreviewParameterProvider<ThemingPreviewData<DATA>> {
    /**
     * Read once while values initializes, so n items yield 4n entries grouped by theme, and an
     * empty list yields no previews.
     */
    abstract fun data(): List<DATA>

    // Every data item is paired with each of the preview themes
    override val values: Sequence<ThemingPreviewData<DATA>> = data().let { data ->
        listOf<@Composable (Any?, @Composable () -> Unit) -> Unit>(
            { _, content -> content() },
            { _, content -> content() },
            { _, content -> content() },
            { _, content -> content() }
        )
            .flatMap { theme ->
                data.map { ThemingPreviewData(it, theme) }
            }
            .asSequence()
    }
}
