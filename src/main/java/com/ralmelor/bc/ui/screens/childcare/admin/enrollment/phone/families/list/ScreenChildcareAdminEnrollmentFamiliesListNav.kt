/*
 * Defines the navigation entry for a childcare's enrollment families list. It holds the route
 * template with a childcareid placeholder, shows the screen with a Hilt-scoped view model, and
 * offers a helper that fills that placeholder to navigate there. The argument name must stay
 * identical across the route, arguments and extractChildCareId.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminEnrollmentFamiliesListNav @Inject constructor() :
    AdminChildcareNavigation {

    override val route = ROUTE
    /**
     * Falls back to the selected childcare, or 0 when none is selected.
     */
    override val arguments = listOf(AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType, AdminChildcareListActivity.selectedChildcare ?: 0L))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val viewModel = hiltViewModel<ChildcareAdminEnrollmentFamiliesListViewModel>()
        DisplayChildcareAdminEnrollmentFamiliesList(nav, viewModel)
    }

    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Number>("childcareid")).toLong()

    companion object {
        const val ROUTE = "childcares/{childcareid}/enrollment/families"

        fun gotoEnrollmentFamilies(nav: BCNavController, childcareId : Long)
        {
            nav.navigate("childcares/${childcareId}/enrollment/families") {
                // Reuses the destination if it is already on top of the back stack.
                launchSingleTop = true
            }
        }

    }
}
