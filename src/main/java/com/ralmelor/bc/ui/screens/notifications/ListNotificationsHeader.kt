/*
 * Holds the notification list header and the mark-as-read step run for each row.
 */
package com.ralmelor.bc.ui.screens.notifications

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.coroutineScope

@Composable
internal fun ListNotificationsHeader(
    backPressed: () -> Unit,
    title: String,
    context: Context,
    activity: ListNotificationsActivity,
) {
    // HeaderLayoutContent returns a composable that is invoked at once.
    HeaderLayoutContent(backPressed, title, context, activity)()
}

/**
 * Marks the notification read the first time its row is shown.
 */
internal suspend fun ListNotificationsViewModel.Notification.markAsReadIfNeeded(
    activity: ListNotificationsActivity,
    density: Density,
) = coroutineScope {
    // coroutineScope gives the action a scope of its own and returns only after any work it
    // launches finishes.
    NotificationItemMarkReadAction(this@markAsReadIfNeeded, activity, density)(this)
}
