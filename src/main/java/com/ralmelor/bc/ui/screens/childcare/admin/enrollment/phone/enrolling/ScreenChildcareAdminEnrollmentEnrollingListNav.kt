/*
 * Registers the enrolling-list screen as a navigation destination. The route carries a Long
 * childcare id, Display obtains the view model through Hilt and hands it to the screen composable,
 * and the companion builds the matching concrete path to navigate there.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminEnrollmentEnrollingListNav @Inject constructor() : AdminChildcareNavigation {
    override val route: String = "childcares/{childcareid}/enrollment/enrolling"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            "childcareid", NavType.LongType
        )
    )

    /**
     * checkNotNull throws IllegalStateException when the childcareid argument is absent from the
     * saved state.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val vm = hiltViewModel<ChildcareAdminEnrollmentEnrollingListViewModel>()

        DisplayChildcareAdminEnrollmentEnrollingList(
            nav,
            vm
        )
    }

    companion object {
        fun gotoEnrollmentEnrolling(nav: BCNavController, childcareId: Long) {
            // The path must fill the route template above. For example, id 42 gives
            // "childcares/42/enrollment/enrolling".
            nav.navigate("childcares/$childcareId/enrollment/enrolling") {
                // Stops a second copy of this destination from being pushed when it is already at
                // the top of the back stack.
                launchSingleTop = true
            }
        }
    }
}
