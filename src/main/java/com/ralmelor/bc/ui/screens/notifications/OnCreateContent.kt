/*
 * Composable wrapper that renders the notifications screen by calling the activity's Display.
 */
package com.ralmelor.bc.ui.screens.notifications

import androidx.compose.runtime.Composable

internal class OnCreateContent(
    private val activity: ListNotificationsActivity,
) {
    @Composable
    operator fun invoke() {
        activity.Display()
    }
}
