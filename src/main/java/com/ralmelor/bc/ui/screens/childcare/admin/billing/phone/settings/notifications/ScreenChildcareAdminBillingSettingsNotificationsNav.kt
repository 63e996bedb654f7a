/*
 * Registers the billing notification settings screen with admin navigation. It defines a route
 * that carries the childcare id as a Long, a composable entry that gets its view model from Hilt,
 * and an extension that navigates there. extractChildCareId reads the id back under the same key,
 * so the route placeholder, the argument list and that lookup must all use the same name.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminBillingSettingsNotificationsNav @Inject constructor() : AdminChildcareNavigation {
    override val route: String = "childcare_billing_settings/{childcareid}/notifications"
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg<Long>("childcareid", NavType.LongType)
    )

    /**
     * checkNotNull throws IllegalStateException when the key is missing, so this returns a Long or
     * fails and never returns null.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle.get<Long>("childcareid"))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        // hiltViewModel scopes the instance to the current back stack entry, so it survives
        // recomposition and its SavedStateHandle holds the route's childcareid.
        val viewModel: ChildcareAdminBillingSettingsNotificationsViewModel = hiltViewModel()
        DisplayChildcareAdminBillingSettingsNotifications(nav, viewModel)
    }

    companion object {
        fun BCNavController.gotoChildcareBillingNotificationsSettings(childcareId: Long) {
            // Fills the route placeholder, so id 42 gives
            // childcare_billing_settings/42/notifications. launchSingleTop stops a second copy
            // from being pushed when this destination is already on top.
            this.navigate("childcare_billing_settings/$childcareId/notifications") {
                launchSingleTop = true
            }
        }
    }
}
