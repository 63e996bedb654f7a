/*
 * Vector icons drawn in code: each public extension property on BCIcons returns a private image
 * built once, on first access, by the icon helper, which fills one even-odd path.
 */
package com.ralmelor.bc.ui.theme.components.icons

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The app's own icons; each is a plain placeholder shape on a 24dp canvas, tinted where drawn.
 */
object BCIcons

/**
 * The tint of light icons: the theme's secondary colour.
 */
@Composable
fun bcIconLightTint(): Color = MaterialTheme.colorScheme.secondary

/**
 * The viewport equals the 24dp size, so one path unit is one dp.
 */
private fun icon(name: String, build: androidx.compose.ui.graphics.vector.PathBuilder.() -> Unit): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black), pathFillType = PathFillType.EvenOdd, pathBuilder = build)
        .build()

/** A ring. */
val BCIcons.roundedCheckboxUnchecked: ImageVector get() = roundedCheckboxUncheckedIcon

private val roundedCheckboxUncheckedIcon: ImageVector by lazy {
    icon("RoundedCheckboxUnchecked") {
        // Two half-circle arcs of radius 10 go from the top (12,2) to the bottom (12,22) and back,
        // tracing the outer circle.
        moveTo(12f, 2f); arcToRelative(10f, 10f, 0f, true, true, 0f, 20f); arcToRelative(10f, 10f, 0f, true, true, 0f, -20f); close()
        // The inner circle of radius 8 lies inside the outer one, so even-odd fill makes it a hole
        // and leaves a ring 2 units wide.
        moveTo(12f, 4f); arcToRelative(8f, 8f, 0f, true, false, 0f, 16f); arcToRelative(8f, 8f, 0f, true, false, 0f, -16f); close()
    }
}

/** A disc. */
val BCIcons.roundedCheckboxSelectedRoundCheckMark: ImageVector get() = roundedCheckboxSelectedIcon

private val roundedCheckboxSelectedIcon: ImageVector by lazy {
    icon("RoundedCheckboxSelectedRoundCheckMark") {
        // With only the outer circle, the whole disc fills.
        moveTo(12f, 2f); arcToRelative(10f, 10f, 0f, true, true, 0f, 20f); arcToRelative(10f, 10f, 0f, true, true, 0f, -20f); close()
    }
}

/** A cross. */
val BCIcons.RoundedCross: ImageVector get() = roundedCrossIcon

private val roundedCrossIcon: ImageVector by lazy {
    icon("RoundedCross") {
        // Twelve corners trace an X whose arms are 2 units wide, e.g. (7,5) to (12,10) and back
        // out to (17,5).
        moveTo(5f, 7f); lineTo(7f, 5f); lineTo(12f, 10f); lineTo(17f, 5f); lineTo(19f, 7f); lineTo(14f, 12f)
        lineTo(19f, 17f); lineTo(17f, 19f); lineTo(12f, 14f); lineTo(7f, 19f); lineTo(5f, 17f); lineTo(10f, 12f); close()
    }
}
