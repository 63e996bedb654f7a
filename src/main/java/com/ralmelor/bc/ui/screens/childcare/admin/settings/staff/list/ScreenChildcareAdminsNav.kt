/*
 * Registers the staff list screen under a route that carries a Long childcare id, and shows it
 * through a view model provided by Hilt. Callers reach the screen through the
 * gotoChildcareSettingsStaffList extension, which builds the same path.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminsNav @Inject constructor() : AdminChildcareNavigation {
    
    override val route = "childcares/{childcareid}/staff"
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType)
    )

    /**
     * Throws IllegalStateException when the id is missing. The key must match both the route
     * placeholder and the declared argument.
     */
    fun extractChildcareId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle.get<Long>("childcareid"))
    
    companion object {
        fun BCNavController.gotoChildcareSettingsStaffList(childcareId: Long) {
            navigate("childcares/${childcareId}/staff") {
                // With launchSingleTop, the navigator adds no second copy of this screen when it
                // is already at the top of the back stack.
                this.launchSingleTop = true
            }
        }
    }

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val vm = hiltViewModel<ChildcareAdminStaffListViewModel>()
        DisplayChildcareAdminStaffListView(nav, vm)
    }
}
