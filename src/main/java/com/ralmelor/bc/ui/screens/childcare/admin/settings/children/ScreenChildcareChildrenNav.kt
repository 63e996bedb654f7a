/*
 * Defines the admin screen for a childcare's children: a route template carrying one Long
 * argument, a helper that navigates to it for a given id, and a Display that shows the view with a
 * Hilt view model. The key "childcareid" must be spelled the same in the route, the argument list
 * and the extraction.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareChildrenNav @Inject constructor() : AdminChildcareNavigation {

    companion object {

        /*
         * Routing & navigation
         */

        fun BCNavController.gotoChildcareSettingsChildren(childcareId: Long) {
            // Fills the route template with a real id, so id 7 gives "childcares/7/children";
            // launchSingleTop avoids stacking a second copy when this screen is already on top.
            this.navigate(
                route = "childcares/${childcareId}/children",
            ) {
                launchSingleTop = true
            }
        }
    }


    override val route = "childcares/{childcareid}/children"
    override val arguments = listOf(
        AdminChildcareNavigationArg(name = "childcareid", type = NavType.LongType)
    )

    fun extractChildcareId(savedStateHandle: SavedStateHandle): Long {
        // Throws IllegalStateException when the handle holds no "childcareid" value.
        return checkNotNull(savedStateHandle.get<Long>("childcareid"))
    }



    /*
     * Display
     */

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val viewModel: ChildcareChildrenViewModel = hiltViewModel<ChildcareChildrenViewModel>()
        DisplayChildcareChildrenView(nav, viewModel)
    }


}
