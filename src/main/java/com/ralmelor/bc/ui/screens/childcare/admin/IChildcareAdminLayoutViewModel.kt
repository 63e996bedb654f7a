/*
 * Describes the admin layout's state (loading, privileges, kiosk availability, current screen) and
 * the call that loads it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.runtime.State
import com.ralmelor.bc.business.user.model.UserPrivileges
import com.ralmelor.bc.ui.notifications.NotificationsHelper

interface IChildcareAdminLayoutViewModel {
    val loading: State<Boolean>
    val childcareId: Long
    val privileges : State<UserPrivileges?>
    val screen: ChildcareAdminMenuScreen
    val signInKioskAvailable: State<Boolean>

    fun load(nav: BCNavController? = null)

    /**
     * The returned lambda reads the helper's unread label each time it is invoked, not once when
     * returned.
     */
    fun unreadNotifications(): () -> String? {
        return {
            NotificationsHelper.instance().unreadLabel
        }
    }
}
