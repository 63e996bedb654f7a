/*
 * Holds one composable lambda that draws the rounded PlayArrow icon at 38.dp by 38.dp. The icon is
 * tinted with the theme's onBackground color over a CircleShape filled with the theme's background
 * color. Its contentDescription is an empty string.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Colors come from MaterialTheme each time the lambda runs, so the icon follows whatever theme
 * encloses the call site. The background is applied after the size, so the circle fills the whole
 * 38.dp box.
 */
object ComposableSingletonsVideoPlayerKt {
    // Round play icon shown over the video
    internal var playIcon: @Composable () -> Unit = {

            Icon(
                imageVector = Icons.Rounded.PlayArrow,
                contentDescription = "",
                tint = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier
                    .width(38.dp)
                    .height(38.dp)
                    .background(
                        color = MaterialTheme.colorScheme.background,
                        shape = CircleShape
                    )
            )
    }
}
