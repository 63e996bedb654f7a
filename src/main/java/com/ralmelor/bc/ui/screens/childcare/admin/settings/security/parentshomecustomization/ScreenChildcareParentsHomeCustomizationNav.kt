/*
 * Registers the admin screen for customizing the parents' home page of one childcare. The route
 * carries the childcare id as a Long argument, and its view model can read that id back from its
 * SavedStateHandle. Display passes the Hilt-provided view model to the composable that draws the
 * screen. Other screens open it through the companion extension on BCNavController.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareParentsHomeCustomizationNav @Inject constructor() : AdminChildcareNavigation {


    override val route: String =
        "childcares/{childcareid}/security-settings/parents-home-customization"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> =
        listOf(
            AdminChildcareNavigation.AdminChildcareNavigationArg(
                "childcareid",
                NavType.LongType
            )
        )

    /**
     * checkNotNull throws IllegalStateException when the handle has no "childcareid" entry, so
     * this works only for a destination opened through this route.
     */
    fun extractchildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val model = hiltViewModel<ChildcareParentsHomeCustomizationViewModel>()
        DisplayChildcareParentsHomeCustomization(
            nav,
            model
        )
    }

    companion object {
        fun BCNavController.goToParentsHomeCustomization(childcareId: Long) {
            // This path must stay in step with route; for id 42 it yields
            // "childcares/42/security-settings/parents-home-customization".
            navigate("childcares/${childcareId}/security-settings/parents-home-customization") {
                // Navigating again while this destination is on top reuses it instead of stacking
                // a duplicate.
                launchSingleTop = true
            }
        }
    }
}
