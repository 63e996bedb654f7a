/*
 * Suspending click action for one notification: when invoked, it asks the activity's view model to
 * mark that notification read and passes the density along, doing nothing if it is already read.
 */
package com.ralmelor.bc.ui.screens.notifications

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

internal class NotificationItemMarkReadAction(
    private val notification: ListNotificationsViewModel.Notification,
    private val activity: ListNotificationsActivity,
    private val density: Density,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (!notification.isRead) {
            activity.vm.markAsRead(notification.id, density)
        }
    }
}
