/*
 * Describes the application settings route: its path pattern, the childcareid Long argument, and
 * how Display builds the screen with a Hilt view model. gotoApplicationSettings fills the
 * placeholder, so id 42 becomes "/childcares/42/application-settings". extractChildCareId reads
 * the same argument back for the view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenApplicationSettingsMenuNav @Inject constructor() : AdminChildcareNavigation {
    companion object {
        const val ROUTE = "/childcares/{childcareid}/application-settings"

        fun BCNavController.gotoApplicationSettings(childcareId: Long) =
            navigate(
                route = "/childcares/$childcareId/application-settings"
            ) {
                // Reuses the top destination instead of pushing a second copy when it already
                // shows this route.
                launchSingleTop = true
            }
    }

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType, AdminChildcareListActivity.selectedChildcare ?: 0L),
    )

    override val route: String = ROUTE

    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val vm = hiltViewModel<ApplicationSettingsMenuViewModel>()
        DisplayApplicationSettingsMenu(nav, vm)
    }
}
