package com.ralmelor.bc.ui.screens.childcare.admin

import com.ralmelor.bc.ui.notifications.NotificationsHelper

object NotificationsUnreadLabel : () -> String? {
    override fun invoke(): String? = NotificationsHelper.instance().unreadLabel
}
