package com.ralmelor.bc.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.graphics.Color

/**
 * The ripple color always follows light-theme rules, even in dark mode.
 * The alphas are dragged 0.16, focused 0.5, hovered 0.08, pressed 0.5.
 */
fun BCRippleTheme(rippleColor: Color) = RippleConfiguration(rippleColor, RippleAlpha(0.16f, 0.5f, 0.08f, 0.5f))
