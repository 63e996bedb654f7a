/*
 * Describes the waitlist-list destination: a route with one Long childcare id, a reader for that
 * id in saved state, a composable entry that draws the list with a Hilt view model, and a helper
 * that navigates there.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.waitlist.list

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

import javax.inject.Inject

class ScreenChildcareAdminEnrollmentWaitlistListNav @Inject constructor(
) : AdminChildcareNavigation {

    override val route: String = "childcares/{childcareid}/enrollment/waitlist"
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<out Any?>> =
        listOf(
            AdminChildcareNavigation.AdminChildcareNavigationArg(
                name = "childcareid",
                type = NavType.LongType
            )
        )

    /**
     * Throws IllegalStateException when no childcareid value is saved, so it suits only entries
     * opened through this route.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {

        val viewModel: ChildcareAdminEnrollmentWaitlistListViewModel = hiltViewModel()

        DisplayChildcareAdminEnrollmentWaitlistList(nav = nav, vm = viewModel)
    }

    companion object {
        fun gotoEnrollmentWaitlist(nav: BCNavController, childcareId: Long) {
            // Fills in the route pattern, so childcareId 42 gives
            // childcares/42/enrollment/waitlist; launchSingleTop keeps a second copy of this
            // screen off the top of the back stack.
            nav.navigate("childcares/${childcareId}/enrollment/waitlist") { launchSingleTop = true }
        }
    }
}
