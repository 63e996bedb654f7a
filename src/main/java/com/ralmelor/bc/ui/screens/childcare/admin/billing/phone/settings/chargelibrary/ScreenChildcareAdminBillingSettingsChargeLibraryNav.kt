/*
 * Registers the charge library settings screen in admin navigation through a route that carries a
 * childcare id as a long argument. The composable entry gets the Hilt view model and draws the
 * screen with it. A nav controller extension builds a concrete path to open this screen.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.chargelibrary

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminBillingSettingsChargeLibraryNav @Inject constructor(): AdminChildcareNavigation {
    override val route = "childcare_billing_settings/{childcareid}/charge-library"

    override val arguments = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            name = "childcareid",
            type = NavType.LongType
        )
    )
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long {
        // Reading the argument as Number and then converting accepts any numeric type stored under
        // the key. A missing key makes checkNotNull throw IllegalStateException.
        return checkNotNull(savedStateHandle.get<Number>("childcareid")).toLong()
    }

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val viewModel = hiltViewModel<ChildcareAdminBillingSettingsChargeLibraryViewModel>()
        DisplayChildcareAdminBillingSettingsChargeLibrary(nav, viewModel)
    }
    companion object {
        /**
         * The built path must match route with the id filled in. For example, id 42 gives
         * childcare_billing_settings/42/charge-library.
         */
        fun BCNavController.gotoChildcareBillingChargeLibrarySettings(childcareId: Long) =
            this.navigate("childcare_billing_settings/${childcareId}/charge-library") {
                // If this screen is already on top of the back stack, it is reused rather than
                // pushed a second time.
                launchSingleTop = true
            }
    }
}
