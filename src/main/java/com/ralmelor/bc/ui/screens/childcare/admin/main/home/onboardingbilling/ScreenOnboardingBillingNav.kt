/*
 * Registers the onboarding billing screen as an admin childcare destination whose route carries
 * one Long argument, childcareid. Display obtains the Hilt view model and renders the view, and
 * that view model reads the same argument back through extractChildcareId.
 * gotoChildcareOnboardingBilling builds the concrete path from an id.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingbilling

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

/**
 * Navigation to the onboarding billing screen
 */
class ScreenOnboardingBillingNav @Inject constructor(
) : AdminChildcareNavigation {

    override val route get() = ROUTE
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<out Any>> =
        listOf(
            AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType
            )
        )

    fun extractChildcareId(savedStateHandle: SavedStateHandle): Long {
        // Throws IllegalStateException when the argument is missing from the saved state.
        return checkNotNull(savedStateHandle.get<Long>("childcareid"))
    }

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val model = hiltViewModel<OnboardingBillingViewModel>()
        DisplayOnbordingBillingView(nav, model)
    }

    companion object {
        val ROUTE = "childcares/{childcareid}/onboarding-billing"

        fun BCNavController.gotoChildcareOnboardingBilling(
            childcareId: Long
        ) {
            // This path must match ROUTE with the id filled in, for example 42 gives
            // childcares/42/onboarding-billing. launchSingleTop avoids stacking a second copy when
            // this destination is already on top.
            navigate("childcares/$childcareId/onboarding-billing") {
                launchSingleTop = true
            }
        }
    }
}
