package com.ralmelor.bc.ui.notifications

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralmelor.bc.BCApplication
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCNotification
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.post.StatusUIHelper
import com.ralmelor.bc.utils.BCUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class NotificationsHelper {
    var listNotifications : List<BCNotification> = emptyList()
    private var lastUserId: Long = 0

    companion object {
        private var INSTANCE: NotificationsHelper? = null

        @JvmStatic
        fun instance() = INSTANCE ?: NotificationsHelper().also {
            it.getLoadNotifications()
            INSTANCE = it
        }
    }

    private fun saveNotifications(listNotifications: List<BCNotification>) {
        BCUser.getActiveUser() ?: return
        val idOfRoomStatus = BCPreferences.getIdOfRoomStatus()
        BCUtils.writeToFile("Notifications-$idOfRoomStatus", listNotifications)
    }

    private fun getLoadNotifications(): List<BCNotification> {
        BCUser.getActiveUser() ?: return listNotifications
        val idOfRoomStatus = BCPreferences.getIdOfRoomStatus()
        if (idOfRoomStatus == lastUserId && listNotifications.isNotEmpty()) {
            return listNotifications
        }

        lastUserId = idOfRoomStatus

        listNotifications = runCatching {
            BCUtils.readFromFile("Notifications-$idOfRoomStatus") as List<BCNotification>
        }.getOrDefault(emptyList())


        if (listNotifications.isNotEmpty()) {
            //Sort
            listNotifications = listNotifications.sortedByDescending { p: BCNotification ->
                if (p.statusId > 0) return@sortedByDescending p.statusId
                if (p.kidId > 0) {
                    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }

                    val date1 = runCatching {
                        dateFormat.parse(p.createdAt)
                    }.getOrNull() ?: return@sortedByDescending 0L

                    return@sortedByDescending date1.time
                }
                0L
            }
        }

        return listNotifications
    }

    fun removeNotification(notificationId: String) {
        getLoadNotifications()

        listNotifications = listNotifications.filter { p ->
            p.id != notificationId
        }.toMutableList()
        saveNotifications(listNotifications)
        sendBadgeNotification()
    }

    fun addNotification(id: String?,
                        title: String?,
                        message: String?,
                        image: String?,
                        statudId: Long?,
                        kidId: Long?,
                        type: String?): Int {
        if (id == null) {
            return getNotificationNotReadCount()
        }

        getLoadNotifications()

        val notExist = listNotifications.filter { p -> p.id == id }.count() == 0
        if (notExist) {
            val notification = BCNotification(id, title, message, image)
            if ((statudId ?: 0L) > 0L) {
                notification.statusId = statudId!!
            }

            if ((kidId ?: 0L) > 0L) {
                notification.kidId = kidId!!
            }

            if (type != null) {
                notification.type = type
            }

            val list = getLoadNotifications().toMutableList()
            list.add(notification)
            listNotifications = list

            if (listNotifications.isNotEmpty()) {
                //Sort
                listNotifications = listNotifications.sortedByDescending { p: BCNotification ->
                    if (p.statusId > 0) return@sortedByDescending p.statusId
                    if (p.kidId > 0) {
                        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }

                        val date1 = runCatching {
                            dateFormat.parse(p.createdAt)
                        }.getOrNull() ?: return@sortedByDescending 0L

                        return@sortedByDescending date1.time
                    }
                    0L
                }
            }

            saveNotifications(listNotifications)
            sendBadgeNotification()
        }

        return getNotificationNotReadCount()
    }

    fun markNotificationAsRead(notificationId: String) {
        getLoadNotifications()
        listNotifications = listNotifications.map { p ->
            when (p.id) {
                notificationId -> p.copy(isRead = true)
                else -> p
            }
        }.toMutableList()

        sendBadgeNotification()
        saveNotifications(listNotifications)
    }

    fun markNotificationAsReadWithStatusId(statusId: Long) {
        var changed = false

        getLoadNotifications()
        listNotifications = listNotifications.map { p ->
            if (p.statusId == statusId && !p.isRead) {
                changed = true

                p.copy(isRead = true)
            } else {
                p
            }
        }.toMutableList()

        if (changed) {
            sendBadgeNotification()
            saveNotifications(listNotifications)
        }
    }

    fun clearNotifications() {
        listNotifications = mutableListOf()
        sendBadgeNotification()
        saveNotifications(listNotifications)
    }

    fun getNotificationNotReadCount(): Int {
        return getLoadNotifications().filter { !it.isRead }.count()
    }

    val unreadLabel: String?
        get() {
        val unreadCount = getNotificationNotReadCount()
        return when {
            unreadCount > 9 -> "9+"
            unreadCount == 0 -> null
            else -> unreadCount.toString()
        }
    }

    fun sendBadgeNotification() {
        val intent = Intent("updateNotificationBadge")
        LocalBroadcastManager.getInstance(BCApplication.getContext()!!).sendBroadcast(intent)
    }

    fun doTapNotification(id: String, context: BCActivity) {
        val user = BCUser.getActiveUser()
        val notification = listNotifications.firstOrNull { it.id == id }
        if (notification == null) {
            return
        }

        if (notification.statusId > 0 && notification.kidId > 0) {
            // Open Status screen for Kid

            // get the notification's kid
            var kid = user?.getKid(notification.kidId)
            if (kid == null) {
                // Impossible to find kid
                return
            }

            // get kid status
            var status = kid.localInfo.findEntryInTheLastYear(notification.statusId)
            if (status == null) {
                return
            }

            user?.activeKid = kid

            // Show Status UI
            StatusUIHelper.editStatus(status.category, status, context, 0)

        } else if (notification.type == "open_subscription") {

            context.openPremiumSubscriptionPage()
        }
    }
}
