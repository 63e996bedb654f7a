package com.ralmelor.bc.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import com.ralmelor.bc.utils.ThemeUtils

/**
 * In a layout preview, sets the app's night mode to the previewed theme, so components that read
 * isDarkMode() draw like the theme around them. Outside previews it does nothing.
 */
@Composable
fun PreviewThemeUtils(darkTheme: Boolean) {
    if (LocalInspectionMode.current) {
        ThemeUtils.getInstance().setNightMode(if (darkTheme) ThemeUtils.NIGHT_MODE_NIGHT else ThemeUtils.NIGHT_MODE_DAY)
    }
}
