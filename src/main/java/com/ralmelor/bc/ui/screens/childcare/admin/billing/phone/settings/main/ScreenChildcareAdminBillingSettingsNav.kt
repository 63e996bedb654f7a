/*
 * Defines the navigation destination for one childcare's billing settings, keyed by a Long
 * childcare id in the route path. Display shows the screen with a Hilt-provided view model,
 * extractChildCareId reads the id back from saved state, and gotoChildcareBillingSettings
 * navigates there.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.main

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminBillingSettingsNav @Inject constructor() : AdminChildcareNavigation {
    /**
     * The placeholder name must equal ARG_CHILDCARE_ID and match the path built in
     * gotoChildcareBillingSettings; for example, id 42 gives "childcares/42/billing-settings".
     */
    override val route: String = "childcares/{$ARG_CHILDCARE_ID}/billing-settings"

    override val arguments = listOf(
        AdminChildcareNavigationArg(
            ARG_CHILDCARE_ID,
            NavType.LongType
        )
    )

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val viewModel = hiltViewModel<ChildcareAdminBillingSettingsViewModel>()
        DisplayChildcareAdminBillingSettings(nav, viewModel)
    }

    /**
     * checkNotNull throws IllegalStateException when the argument is missing, so this only works
     * on saved state that was populated from this route.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>(ARG_CHILDCARE_ID))

    companion object {
        private const val ARG_CHILDCARE_ID = "childcareid"

        fun BCNavController.gotoChildcareBillingSettings(childcareId: Long) {
            navigate("childcares/$childcareId/billing-settings") {
                // Keeps a second copy of this destination from being pushed when it is already on
                // top of the back stack.
                launchSingleTop = true
            }
        }
    }
}
