/*
 * Registers the onboarding setup destination with the admin childcare navigation. It declares the
 * route with a Long childcareid argument and offers an extension that navigates there by id. It
 * also reads the id back from a SavedStateHandle. Display obtains the Hilt view model and hands it
 * to DisplaySetupAccountView.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingsetup

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenSetupAccountNav @Inject constructor() : AdminChildcareNavigation {

    companion object {

        val ROUTE = "childcares/{childcareid}/onboarding-setup"

        fun BCNavController.gotoSetupChildcareAccount(childcareId: Long) {
            // Fills the placeholder in ROUTE by hand, so childcareId 42 gives
            // "childcares/42/onboarding-setup". launchSingleTop avoids a second copy when this
            // screen is already on top.
            navigate("childcares/${childcareId}/onboarding-setup") {
                launchSingleTop = true
            }
        }
    }

    override val route: String
        get() = ROUTE

    /**
     * The name must match the {childcareid} placeholder in ROUTE and the key read in
     * extractChildcareId.
     */
    override val arguments = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            "childcareid",
            NavType.LongType
        )
    )

    /**
     * checkNotNull throws IllegalStateException when the argument is absent, rather than returning
     * a default id.
     */
    fun extractChildcareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val viewModel = hiltViewModel<SetupAccountViewModel>()

        DisplaySetupAccountView(
            nav,
            viewModel,
        )
    }
}
