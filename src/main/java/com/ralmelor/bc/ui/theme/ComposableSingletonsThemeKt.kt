/*
 * Six composable wrappers, each taking a first argument and a content lambda, place that content
 * inside BC_AppTheme or DC_AppTheme with a fixed darkTheme flag. Inside the theme, each calls
 * PreviewThemeUtils with the same flag and then draws the content. The values come in light and
 * dark pairs.
 */
package com.ralmelor.bc.ui.theme

import androidx.compose.runtime.Composable

@Suppress("FunctionName", "ObjectPropertyName")
object `ComposableSingletons$ThemeKt` {
    internal val bcLightTheme: @Composable (Any, @Composable () -> Unit) -> Unit =
    { scope, c ->
        BC_AppTheme(
            darkTheme = false,
        ) {
            // Runs inside the theme block and before c(), with the same flag passed to the theme,
            // so both agree on light or dark.
            PreviewThemeUtils(
                darkTheme = false
            )
            c()
        }
    }

    /**
     * Same steps as bcLightTheme, but darkTheme is true for both the theme and PreviewThemeUtils.
     */
    internal val bcDarkTheme: @Composable (Any, @Composable () -> Unit) -> Unit =
    { scope, c ->
        BC_AppTheme(
            darkTheme = true,
        ) {
            PreviewThemeUtils(
                darkTheme = true
            )
            c()
        }
    }

    /**
     * The DC_AppTheme pairs below follow the same order, light first, then dark.
     */
    internal val lambda_3: @Composable (Any, @Composable () -> Unit) -> Unit =
    { scope, c ->
        DC_AppTheme(
            darkTheme = false,
        ) {
            PreviewThemeUtils(
                darkTheme = false
            )
            c()
        }
    }

    internal val lambda_4: @Composable (Any, @Composable () -> Unit) -> Unit =
    { scope, c ->
        DC_AppTheme(
            darkTheme = true,
        ) {
            PreviewThemeUtils(
                darkTheme = true
            )
            c()
        }
    }

    internal val lambda_5: @Composable (Any, @Composable () -> Unit) -> Unit =
    { scope, c ->
        DC_AppTheme(
            darkTheme = false,
        ) {
            PreviewThemeUtils(
                darkTheme = false
            )
            c()
        }
    }

    internal val lambda_6: @Composable (Any, @Composable () -> Unit) -> Unit =
    { scope, c ->
        DC_AppTheme(
            darkTheme = true,
        ) {
            PreviewThemeUtils(
                darkTheme = true
            )
            c()
        }
    }
}
