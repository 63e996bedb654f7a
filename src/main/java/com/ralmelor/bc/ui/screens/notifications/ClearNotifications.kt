/*
 * A no-argument callback that asks the activity's view model to clear notifications, using the
 * captured Density.
 */
package com.ralmelor.bc.ui.screens.notifications

import androidx.compose.ui.unit.Density

class ClearNotifications(private val activity: ListNotificationsActivity, private val density: Density): () -> Unit {

    override fun invoke() {
        activity.vm.clearNotifications(density)
    }
}
