/*
 * Registers the childcare billing reports list as a navigation destination keyed by childcare id.
 * Callers reach it through the gotoChildcareBillingReports extension, and the id is read back from
 * saved state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminBillingReportsNav @Inject constructor() : AdminChildcareNavigation {
    companion object {
        /**
         * Fills the route template, so id 7 gives "childcares/7/billing/reports"; launchSingleTop
         * stops a second copy from stacking when this screen is already on top.
         */
        fun BCNavController.gotoChildcareBillingReports(childcareId: Long) {
            navigate("childcares/$childcareId/billing/reports") {
                launchSingleTop = true
            }
        }
    }

    override val route = "childcares/{childcareid}/billing/reports"

    /**
     * The name "childcareid" must match the route placeholder and the key read in
     * extractChildCareId; LongType makes the path segment arrive as a Long.
     */
    override val arguments: List<AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigationArg<Long>(
            "childcareid",
            NavType.LongType,
        ),
    )

    /**
     * checkNotNull throws IllegalStateException when the argument is absent rather than returning
     * a default id.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        DisplayChildcareAdminBillingReports(
            nav,
            hiltViewModel<ChildcareAdminBillingReportsViewModel>()
        )
    }
}
