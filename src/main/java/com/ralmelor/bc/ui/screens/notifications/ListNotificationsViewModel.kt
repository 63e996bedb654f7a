/*
 * Exposes the notifications held by the NotificationsHelper singleton as Compose state, mapping
 * each one into a UI model that carries its own swipe-to-dismiss state. Each action method
 * delegates to the helper, then calls load to rebuild the entire list, so the UI state follows the
 * helper after every change. Density is threaded through every call because each rebuilt swipe
 * state needs it to turn its dp threshold into pixels.
 */
package com.ralmelor.bc.ui.screens.notifications

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel

import com.ralmelor.bc.core.BCNotification
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.notifications.NotificationsHelper

import java.util.Date

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ListNotificationsViewModel @Inject constructor(
) : ViewModel() {

    /**
     * Stays empty until load is first called.
     */
    val notifications: MutableState<List<Notification>> = mutableStateOf(emptyList())

    fun load(density: Density) {
        // Rebuilding creates a new SwipeToDismissBoxState for every item, so any swipe state from
        // the previous list is replaced.
        notifications.value = NotificationsHelper.instance().listNotifications.map {
            it.toNotification(density)
        }
    }

    fun removeNotification(id: String, density: Density) {
        val notificationsHelper = NotificationsHelper.instance()
        notificationsHelper.removeNotification(id)
        load(density)
    }

    fun clearNotifications(density: Density) {
        val notificationsHelper = NotificationsHelper.instance()
        notificationsHelper.clearNotifications()
        load(density)
    }

    fun markAsRead(id: String, density: Density) {
        val notificationsHelper = NotificationsHelper.instance()
        notificationsHelper.markNotificationAsRead(id)
        load(density)
    }

    fun doTapNotification(notification: Notification, context: BCActivity, density: Density) {
        val notificationsHelper = NotificationsHelper.instance()
        notificationsHelper.doTapNotification(notification.id, context)
        load(density)
    }

    /**
     * The dismiss threshold is a fixed 100.dp converted with the given density, ignoring the total
     * swipe distance passed in; at density 2.0 that is 200 pixels.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    private fun BCNotification.toNotification(density: Density) =
        with (this) {
            Notification(
                id = id,
                statusId = statusId,
                title = title,
                message = message,
                date = date,
                image = image,
                isRead = isRead,
                dismissState = SwipeToDismissBoxState(
                    SwipeToDismissBoxValue.Settled,
                    density,
                    // A swipe in either direction removes the notification
                    confirmValueChange = { dismissValue ->
                        if (dismissValue == SwipeToDismissBoxValue.EndToStart
                            || dismissValue == SwipeToDismissBoxValue.StartToEnd) {
                            // Removing here also reloads, so the accepted swipe ends with this
                            // item gone from the rebuilt list.
                            removeNotification(id, density)
                            true
                        } else {
                            false
                        }
                    },
                    positionalThreshold = { distance -> density.run { 100.dp.toPx() } }
                )
            )
        }

    /**
     * When no value is passed, date is the moment of construction, isRead is false and statusId is
     * 0.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    data class Notification(
        val id: String,
        val dismissState: SwipeToDismissBoxState,
        val title: String?,
        val message: String?,
        val image: String?,
        val date: Date = Date(),
        val isRead: Boolean = false,
        val statusId: Long = 0
    )
}
