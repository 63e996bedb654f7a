/*
 * Registers the help-center screen in admin navigation. Its route carries the childcare id, and
 * the view model reads that id back from saved state. An extension on the nav controller opens the
 * screen.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.helpcenter

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareHelpCenterNav @Inject constructor() : AdminChildcareNavigation {
    override val route: String = ROUTE
    /**
     * The default id is the selected childcare, or 0 when none is selected, read when this object
     * is built.
     */
    override val arguments: List<AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigationArg(
            "childcareid",
            NavType.LongType,
            AdminChildcareListActivity.selectedChildcare ?: 0L
        )
    )

    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long {
        // Reading the value as a Number accepts any stored numeric type. A missing argument throws
        // IllegalStateException.
        return checkNotNull(savedStateHandle.get<Number>("childcareid")).toLong()
    }

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        DisplayChildcareHelpCenter(nav, hiltViewModel<ChildcareHelpCenterViewModel>())
    }

    companion object {
        const val ROUTE = "/childcares/{childcareid}/help-center"

        fun BCNavController.gotoChildcareHelpCenter(childcareId: Long) {
            // For id 42 this navigates to /childcares/42/help-center. launchSingleTop avoids
            // stacking a second copy when the screen is already on top.
            navigate(ROUTE.replace("{childcareid}", childcareId.toString())) {
                launchSingleTop = true
            }
        }
    }
}
