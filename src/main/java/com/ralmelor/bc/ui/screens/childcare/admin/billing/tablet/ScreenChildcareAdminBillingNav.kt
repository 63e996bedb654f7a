/*
 * Registers the tablet billing screen as an admin navigation destination. Its route carries a Long
 * childcare id, which the view model later reads back from its SavedStateHandle through
 * extractChildCareId. Display obtains that view model from Hilt and passes it, with the
 * controller, to DisplayChildcareAdminBilling.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.tablet

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminBillingNav @Inject constructor(): AdminChildcareNavigation {
    companion object {
        /**
         * The {childcareid} placeholder must match the argument name below and the key read in
         * extractChildCareId.
         */
        val ROUTE = "/tablet/childcares/{childcareid}/billing"

        fun BCNavController.gotoChildcareBillingForTablet(childcareId: Long) {
            // Repeats ROUTE with the id filled in, so the two strings must stay in step.
            // launchSingleTop keeps a second copy from being stacked when this screen is already
            // on top.
            navigate("/tablet/childcares/${childcareId}/billing") {
                launchSingleTop = true
            }
        }
    }

    override val route = ROUTE
    /**
     * The default comes from AdminChildcareListActivity.selectedChildcare, or 0 when that is null,
     * and is read when this object is created.
     */
    override val arguments = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            "childcareid",
            NavType.LongType,
            AdminChildcareListActivity.selectedChildcare ?: 0L
        )
    )

    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long {
        // Throws IllegalStateException when the navigation argument is absent.
        return checkNotNull(savedStateHandle.get<Long>("childcareid"))
    }

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val model = hiltViewModel<ChildcareAdminBillingViewModel>()
        DisplayChildcareAdminBilling(nav, model)
    }
}
