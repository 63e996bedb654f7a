/*
 * Describes the billing programs list as a navigation destination whose path carries a childcare
 * ID. The route and its single Long argument define the destination. Display builds the screen
 * with a Hilt view model, and gotoChildcareBillingPrograms fills the ID into the same path.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminBillingProgramsNav @Inject constructor() : AdminChildcareNavigation {
    override val route = ROUTE

    /**
     * The default is read once, when this object is constructed, from selectedChildcare, or is 0
     * if that is null.
     */
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            "childcareid",
            NavType.LongType,
            AdminChildcareListActivity.selectedChildcare ?: 0L
        )
    )

    /**
     * checkNotNull throws IllegalStateException when the key is missing.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle["childcareid"])

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        DisplayChildcareAdminBillingPrograms(
            nav,
            hiltViewModel<ChildcareAdminBillingProgramsViewModel>()
        )
    }

    companion object {
        val ROUTE = "/childcares/{childcareid}/billing-programs"

        fun BCNavController.gotoChildcareBillingPrograms(childcareId: Long) {
            navigate("/childcares/$childcareId/billing-programs") {
                launchSingleTop = true
            }
        }
    }
}
