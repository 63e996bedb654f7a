/*
 * Container and text colors for a selected and an unselected state; both default to orange with
 * white text.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.ui.graphics.Color
import com.ralmelor.bc.ui.theme.colorOrange

data class SaveColors(
    val selectedContainer: Color = colorOrange,
    val selectedText: Color = Color.White,
    val unSelectedContainer: Color = colorOrange,
    val unselectedText: Color = Color.White
)
