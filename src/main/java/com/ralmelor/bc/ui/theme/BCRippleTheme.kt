package com.ralmelor.bc.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The ripple color always follows light-theme rules, even in dark mode.
 */
class BCRippleTheme(private val rippleColor: Color) : RippleTheme {
    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(rippleColor, lightTheme = true)

    /**
     * The alphas are dragged 0.16, focused 0.5, hovered 0.08, pressed 0.5.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.16f, 0.5f, 0.08f, 0.5f)
}
