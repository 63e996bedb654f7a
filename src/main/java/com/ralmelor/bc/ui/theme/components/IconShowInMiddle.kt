/*
 * Draws a white play-arrow icon, 64dp square, with no content description, so accessibility
 * services skip it.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The play icon shown over a paused video.
 */
@Composable
fun IconShowInMiddle() {
    // The white tint is fixed rather than taken from the theme, so the icon looks the same in the
    // day and night themes.
    Icon(Icons.Filled.PlayArrow, contentDescription = null, modifier = Modifier.size(64.dp), tint = Color.White)
}
