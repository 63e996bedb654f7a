/*
 * Declares the tablet enrollment screen as an AdminChildcareNavigation destination. Its route
 * carries a Long childcareid argument. Display hands a Hilt-provided
 * ChildcareAdminEnrollmentViewModel to DisplayChildcareAdminEnrollment. The companion extension
 * builds the concrete path for navigating there.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminEnrollmentNav @Inject constructor(
) : AdminChildcareNavigation {

    override val route: String = ROUTE

    /**
     * The default comes from AdminChildcareListActivity.selectedChildcare, or 0 when that is null.
     * It is read once, when this object is constructed, so later changes to it do not reach this
     * list.
     */
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> =
        listOf(
            AdminChildcareNavigation.AdminChildcareNavigationArg(
                name = "childcareid",
                type = NavType.LongType,
                defaultValue = AdminChildcareListActivity.selectedChildcare ?: 0L
            )
        )

    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long {
        // Reading the value as a Number and then calling toLong accepts a stored Int or Long.
        // checkNotNull throws IllegalStateException when the argument is missing.
        return checkNotNull(savedStateHandle.get<Number>("childcareid")).toLong()
    }

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        DisplayChildcareAdminEnrollment(
            nav = nav,
            viewModel = hiltViewModel<ChildcareAdminEnrollmentViewModel>()
        )
    }

    companion object {

        const val ROUTE: String = "/tablet/childcares/{childcareid}/enrollment"

        fun BCNavController.gotoChildcareEnrollmentForTablet(
            childcareId: Long
        ) {

            // This path must match ROUTE; for example, childcareId 42 gives
            // "/tablet/childcares/42/enrollment". launchSingleTop prevents stacking a second copy
            // when this destination is already on top.
            navigate(route = "/tablet/childcares/${childcareId}/enrollment") {
                launchSingleTop = true
            }
        }


    }
}
