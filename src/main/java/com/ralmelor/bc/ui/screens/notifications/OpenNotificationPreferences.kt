/*
 * A no-argument callback that opens the Preferences activity and sets the intent's data to a URI
 * parsed from the string "notifications".
 */
package com.ralmelor.bc.ui.screens.notifications

import android.content.Intent
import android.net.Uri
import com.ralmelor.bc.ui.settings.Preferences

class OpenNotificationPreferences(private val activity: ListNotificationsActivity): () -> Unit {

    override fun invoke() {
        val intent = Intent(activity.baseContext, Preferences::class.java)
        val data = "notifications"
        intent.data = Uri.parse(data)
        activity.startActivity(intent)
    }
}
