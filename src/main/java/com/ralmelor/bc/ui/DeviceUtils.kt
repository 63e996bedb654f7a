package com.ralmelor.bc.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.ralmelor.bc.utils.BCUtils
import com.ralmelor.bc.utils.ThemeUtils

/**
 * The app's own night mode setting (day, night, device or scheduled), as the classic screens use it.
 */
fun isDarkMode(): Boolean = ThemeUtils.getInstance().isNightModeEnabled()

/**
 * The tablet test of the classic screens, for the activity showing this composable.
 */
@Composable
fun isTablet(): Boolean = (LocalContext.current as? Activity)?.let { BCUtils.isTablet(it) } ?: false
