/*
 * Draws a bottom sheet body inside an animated visibility scope as a Surface with the given shape,
 * holding a padded Column with an optional drag handle followed by the content. Both slots receive
 * the same sheetControl, a block run on BottomSheetState, so either slot can act on the sheet
 * through it.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

private class BottomSheetSurface(
    private val shape: Shape,
    private val color: Color,
    private val dragHandle: (@Composable (BottomSheetState.() -> Unit) -> Unit)?,
    private val sheetControl: (BottomSheetState.() -> Unit),
    private val content: @Composable (BottomSheetState.() -> Unit) -> Unit
) {

    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // Color.Unspecified works as a sentinel: passing it falls back to the theme's surface
        // color, and any other color is used as given.
        Surface(
            shape = shape,
            color = if (color != Color.Unspecified)
                color
            else
                MaterialTheme.colorScheme.surface
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        start = 10.dp,
                        end = 10.dp,
                        top = 40.dp,
                        bottom = 20.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null dragHandle skips the handle; when present it is composed before content,
                // so it sits above it in the top-aligned column.
                dragHandle?.invoke(sheetControl)
                content(sheetControl)
            }
        }
    }

}
