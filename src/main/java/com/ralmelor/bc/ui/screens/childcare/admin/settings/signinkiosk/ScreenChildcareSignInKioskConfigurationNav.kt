/*
 * Registers the sign-in kiosk settings screen in admin navigation. It declares a route pattern
 * with a Long childcare id argument and a helper that reads that id back from SavedStateHandle. It
 * also provides a navigate extension that builds the same path, and Display, which obtains the
 * Hilt view model and renders the screen.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareSignInKioskConfigurationNav @Inject constructor() :
    AdminChildcareNavigation {
    override val route: String = "childcares/{$NAV_ARG_CHILDCARE_ID}/sign-in-kiosk"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> =
        listOf(
            AdminChildcareNavigation.AdminChildcareNavigationArg(NAV_ARG_CHILDCARE_ID, NavType.LongType)
        )

    /**
     * Throws IllegalStateException when the id is absent, so this only works for a view model
     * reached through this route.
     */
    fun extractchildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>(NAV_ARG_CHILDCARE_ID))

    companion object {
        private const val NAV_ARG_CHILDCARE_ID = "childcareid"

        fun BCNavController.goToChildcareSettingsSignInKiosk(childcareId: Long) {
            // This path is built by hand and must match route with {childcareid} filled in, e.g.
            // id 42 gives childcares/42/sign-in-kiosk. launchSingleTop avoids stacking a second
            // copy when this destination is already on top.
            navigate("childcares/${childcareId}/sign-in-kiosk") {
                launchSingleTop = true
            }
        }
    }

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        // The concrete Hilt model is passed as the interface, the same type the preview entries
        // implement.
        val vm: IChildcareSignInKioskViewModel = hiltViewModel<ChildcareSignInKioskViewModel>()
        DisplayChildcareSignInKiosk(nav, vm)
    }

}
