/*
 * A draw callback that strokes one horizontal line across the full width of the draw area, using
 * the stroke width and colour it was given.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/* Adds a border to the bottom of the available height for the component */
private class BottomBorderDrawScope(
    private val strokeWidthPx: Float,
    private val color: Color,
) : (DrawScope) -> Unit {
    override operator fun invoke(drawScope: DrawScope) {
        val width = drawScope.size.width
        // Subtracting half the stroke keeps the line inside the bounds. For example, height 40 and
        // stroke 2 give y = 39, covering 38 to 40.
        val y = drawScope.size.height - strokeWidthPx / 2
        drawScope.drawLine(
            strokeWidth = strokeWidthPx,
            color = color,
            start = Offset(0f, y),
            end = Offset(width, y)
        )
    }
}
