/*
 * Builds two pairs of Material 3 color schemes (dark and light) and wraps composable content in a
 * MaterialTheme that uses one of them. The public AppTheme checks BCPreferences.isDailyConnect()
 * and routes to DC_AppTheme or BC_AppTheme. Each of those passes its own dark and light pair to
 * the private AppTheme overload. That overload chooses a scheme from darkTheme, recolors the host
 * window's status bar, and provides typography and a ripple configuration. ThemingPreview hands
 * the rendering to the theme function carried by its data.
 */
package com.ralmelor.bc.ui.theme

import android.app.Activity
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.isDarkMode

/**
 * Any color role not named here keeps the darkColorScheme default. Unlike the other schemes, this
 * one uses Color.Black for surface and sets an outline color.
 */
val DCDarkColorScheme = darkColorScheme(
    primary = colorBlue,
    onPrimary = colorWhite,
    primaryContainer = colorDCBlueContainer,
    onPrimaryContainer = colorBlack,
    secondary = colorLightGray,
    onSecondary = colorBlack,
    secondaryContainer = colorDarkGray,
    onSecondaryContainer = colorWhite,
    tertiary = colorDarkGray,
    onTertiary = colorWhite,
    tertiaryContainer = colorWhite,
    onTertiaryContainer = colorDarkGray,
    background = nightColor,
    onBackground = colorWhite,
    surface = Color.Black,
    onSurface = colorWhite,
    surfaceVariant = nightColor,
    onSurfaceVariant = colorLightGray,
    outline = colorDarkOutline,
)

val DCLightColorScheme = lightColorScheme(
    primary = colorDCBlue,
    onPrimary = colorWhite,
    primaryContainer = colorDCBlueContainer,
    onPrimaryContainer = colorBlack,
    secondary = colorDarkGray,
    onSecondary = colorWhite,
    secondaryContainer = colorWhite,
    onSecondaryContainer = colorDarkGray,
    tertiary = colorLightGray,
    onTertiary = colorBlack,
    tertiaryContainer = colorDarkGray,
    onTertiaryContainer = colorWhite,
    background = colorWhite,
    onBackground = colorBlack,
    surface = colorLightGray,
    onSurface = colorBlack,
    surfaceVariant = colorWhite,
    onSurfaceVariant = colorDarkGray,
    outline = colorLightOutline,
)

/**
 * In both BC schemes primaryContainer equals primary and surfaceTint is set explicitly. No outline
 * is given, so the library default applies.
 */
val BCDarkColorScheme = darkColorScheme(
    primary = colorBlue,
    onPrimary = colorWhite,
    primaryContainer = colorBlue,
    onPrimaryContainer = colorWhite,
    secondary = colorLightGray,
    onSecondary = colorBlack,
    secondaryContainer = colorDarkGray,
    onSecondaryContainer = colorWhite,
    tertiary = colorDarkGray,
    onTertiary = colorWhite,
    tertiaryContainer = colorWhite,
    onTertiaryContainer = colorDarkGray,
    background = nightColor,
    onBackground = colorWhite,
    surface = colorBlack,
    onSurface = colorWhite,
    surfaceVariant = colorBlack,
    onSurfaceVariant = colorDarkGray,
    surfaceTint = Color.White,
)

val BCLightColorScheme = lightColorScheme(
    primary = colorBlue,
    onPrimary = colorWhite,
    primaryContainer = colorBlue,
    onPrimaryContainer = colorWhite,
    secondary = colorDarkGray,
    onSecondary = colorWhite,
    secondaryContainer = colorWhite,
    onSecondaryContainer = colorDarkGray,
    tertiary = colorLightGray,
    onTertiary = colorBlack,
    tertiaryContainer = colorDarkGray,
    onTertiaryContainer = colorWhite,
    background = colorWhite,
    onBackground = colorBlack,
    surface = colorLightGray,
    onSurface = colorBlack,
    surfaceVariant = colorWhite,
    onSurfaceVariant = colorLightGray,
    surfaceTint = colorWhite,
)

@Composable
fun DC_AppTheme(
    darkTheme: Boolean = isDarkMode(),
    content: @Composable () -> Unit
) {
    // This resolves to the private four-argument overload, because the public AppTheme takes only
    // two parameters.
    AppTheme(darkTheme, content, DCDarkColorScheme, DCLightColorScheme)
}

@Composable
fun BC_AppTheme(
    darkTheme: Boolean = isDarkMode(),
    content: @Composable () -> Unit
) {
    AppTheme(darkTheme, content, BCDarkColorScheme, BCLightColorScheme)
}

@Composable
fun AppTheme(
    darkTheme: Boolean = isDarkMode(),
    content: @Composable () -> Unit
) {
    // The preference is read on every composition of this function, so a changed value takes
    // effect only when this function recomposes.
    if (BCPreferences.isDailyConnect())
        DC_AppTheme(darkTheme, content)
    else
        BC_AppTheme(darkTheme, content)
}

@Composable
private fun AppTheme(
    darkTheme: Boolean,
    content: @Composable () -> Unit,
    darkColorScheme: ColorScheme,
    lightColorScheme: ColorScheme
) {
    val colorScheme = when {
        darkTheme -> darkColorScheme
        else -> lightColorScheme
    }

    val view = LocalView.current
    // isInEditMode is true in layout previews, where there is no real window to recolor.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the status bar follows any change
        // of scheme or darkTheme.
        SideEffect {
            // When the view's context is not itself an Activity, the cast yields null and the
            // status bar is left unchanged.
            val window = (view.context as? Activity)?.window?:  return@SideEffect
            window.statusBarColor = colorScheme.primary.toArgb()
            // For a light theme (darkTheme false), this sets isAppearanceLightStatusBars to true,
            // which asks for dark status-bar icons.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = {
            CompositionLocalProvider(
                LocalRippleConfiguration provides BCRippleTheme(
                    MaterialTheme.colorScheme.background
                ),
                content = { content() }
            )
        }
    )
}

@Composable
fun <DATA> ThemingPreview(
    data: ThemingPreviewData<DATA>,
    component: @Composable () -> Unit,
) {
    // The data object is passed to its own theme function, and the component becomes that theme's
    // content.
    data.theme(data) { component() }
}
