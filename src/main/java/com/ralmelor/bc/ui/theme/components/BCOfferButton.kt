/*
 * Pairs save-label data with two colour presets: one is built once from the default SaveColors
 * arguments, and the other is read from the current Material colour scheme.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object BCOfferButton {
    data class Save(
        val text: String,
        val maxLines: Int = 1,
    )

    val colourfulSaveColors: SaveColors = SaveColors()

    /**
     * The composable getter rebuilds this preset on every read, so it follows theme changes.
     */
    val erasedSelectedSaveColors: SaveColors
        @Composable get() = SaveColors(
            selectedContainer = MaterialTheme.colorScheme.tertiaryContainer,
            selectedText = MaterialTheme.colorScheme.onTertiaryContainer
        )
}
