package com.ralmelor.bc.ui.theme

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable in the day and the night theme (used with ThemingPreview(data) and a
 * ThemingPreviewDataProvider).
 */
@Preview(name = "Day")
@Preview(name = "Night", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ThemingPreview
