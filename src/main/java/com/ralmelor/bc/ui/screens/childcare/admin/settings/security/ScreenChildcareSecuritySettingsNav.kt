/*
 * Registers the security settings screen as an admin childcare navigation destination. The route
 * pattern carries a childcareid placeholder, declared as a Long argument. extractchildCareId reads
 * that argument back from a SavedStateHandle. The companion extension builds a concrete route for
 * navigating here. Display gets a Hilt view model and passes it, with the nav controller, to the
 * screen composable.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareSecuritySettingsNav @Inject constructor() : AdminChildcareNavigation {


    /**
     * This pattern must match the string built in goToChildcareSettingsSecurity. For example, id
     * 42 gives "childcares/42/security-settings", which fills {childcareid} with 42.
     */
    override val route: String = "childcares/{childcareid}/security-settings"
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> =
        listOf(
            AdminChildcareNavigation.AdminChildcareNavigationArg(
                "childcareid",
                NavType.LongType,
            )
        )

    /**
     * checkNotNull throws IllegalStateException when the childcareid entry is absent, instead of
     * returning a default id.
     */
    fun extractchildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))


    companion object {
        fun BCNavController.goToChildcareSettingsSecurity(childcareId: Long) =
            navigate("childcares/$childcareId/security-settings") {
                // When this destination is already on top of the back stack, navigating again does
                // not push a second copy.
                launchSingleTop = true
            }
    }

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        // hiltViewModel() creates or reuses the view model for the current ViewModelStoreOwner, so
        // it survives recomposition.
        DisplayChildcareSecuritySettings(
            nav, hiltViewModel<ChildcareSecuritySettingsViewModel>()
        )
    }
}
