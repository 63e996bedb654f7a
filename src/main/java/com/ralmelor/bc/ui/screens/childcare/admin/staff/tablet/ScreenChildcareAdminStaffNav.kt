/*
 * Registers the tablet staff screen of one childcare in the admin navigation. It holds a route
 * template with a Long "childcareid" argument and an extension that navigates to it. A helper
 * reads the id back from saved state, and Display builds the staff view model through Hilt and
 * renders the staff screen with it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.staff.tablet

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminStaffNav @Inject constructor() : AdminChildcareNavigation {
    companion object {
        const val ROUTE = "/tablet/childcares/{childcareid}/staff"

        /**
         * Fills the template with the given id, so 42 gives "/tablet/childcares/42/staff";
         * launchSingleTop keeps a second copy of this screen from being stacked when it is already
         * on top.
         */
        fun BCNavController.gotoChildcareStaffForTablet(childcareId: Long) {
            this.navigate("/tablet/childcares/${childcareId}/staff") {
                launchSingleTop = true
            }
        }
    }

    override val route: String = ROUTE
    /**
     * The default for "childcareid" is read from AdminChildcareListActivity.selectedChildcare when
     * this object is built, and falls back to 0 when that is null.
     */
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> =
        listOf(
            AdminChildcareNavigation.AdminChildcareNavigationArg(
                "childcareid",
                NavType.LongType,
                AdminChildcareListActivity.selectedChildcare ?: 0L
            )
        )

    /**
     * The key must match the route placeholder; checkNotNull throws IllegalStateException when no
     * id is stored.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long {
        return checkNotNull(savedStateHandle.get<Long>("childcareid"))
    }

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val model = hiltViewModel<ChildcareAdminStaffViewModel>()
        DisplayChildcareAdminStaff(nav, model)
    }
}
