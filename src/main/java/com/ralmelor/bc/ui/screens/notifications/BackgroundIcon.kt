/*
 * Draws a fixed 25dp settings icon as row content, tinted with the owning activity's current icon
 * colour.
 */
package com.ralmelor.bc.ui.screens.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R

/**
 * The colour is read from the activity on each composition rather than captured at construction.
 */
class BackgroundIcon(private val activity: ListNotificationsActivity): @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // Modulate multiplies the drawable's pixels by iconColor, so the drawable's shading is
        // kept.
        Image(
            painterResource(R.drawable.childcare_settings),
            contentDescription = "",
            modifier = Modifier
                .width(25.dp)
                .height(25.dp),
            colorFilter = ColorFilter.tint(activity.iconColor, BlendMode.Modulate)
        )
    }
}
