/*
 * Describes the edit screen's navigation entry: its route with a Long childcareid argument, how
 * the view model reads that argument back, and how to show and reach the screen. The route
 * placeholder, the argument name and the key read in extractChildcareId must stay the same string.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.edit

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareEditNav @Inject constructor() : AdminChildcareNavigation {
    override val route = "childcares/{childcareid}"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            "childcareid",
            NavType.LongType,
        ),
    )

    /**
     * checkNotNull throws IllegalStateException when the argument is absent.
     */
    fun extractChildcareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        DisplayAdminChildcareEdit(nav, hiltViewModel<AdminChildcareEditViewModel>())
    }

    companion object {
        fun BCNavController.gotoChildcareSettingsInformation(childcareId: Long) {
            // For id 42 this builds childcares/42, which matches the route; single top avoids
            // stacking a duplicate copy of this destination.
            navigate("childcares/$childcareId") {
                launchSingleTop = true
            }
        }
    }
}
