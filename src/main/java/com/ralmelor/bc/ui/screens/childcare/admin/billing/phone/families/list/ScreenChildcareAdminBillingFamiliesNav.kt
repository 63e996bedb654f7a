/*
 * Declares the billing-families destination with a Long childcare id in its route, shows it
 * through a Hilt-provided view model, and lets callers navigate there by filling in the same route
 * pattern.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminBillingFamiliesNav @Inject constructor(): AdminChildcareNavigation {

    /**
     * The {childcareid} placeholder must match the argument name below and the key read in
     * extractChildCareId; for example, id 42 gives childcares/42/billing-families.
     */
    override val route: String = "childcares/{childcareid}/billing-families"
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            name = "childcareid",
            type = NavType.LongType))

    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long {
        // checkNotNull throws IllegalStateException when the handle has no childcareid entry,
        // instead of falling back to a default.
        return checkNotNull(savedStateHandle.get<Long>("childcareid"))
    }

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val viewModel = hiltViewModel<ChildcareAdminBillingFamiliesViewModel>()
        DisplayChildcareAdminBillingFamilies(nav = nav, vm = viewModel)
    }

    companion object {

        fun BCNavController.gotoChildcareBillingFamilies(childcareId: Long) {
            // launchSingleTop stops a second copy from being pushed when this destination is
            // already on top of the back stack.
            this.navigate("childcares/${childcareId}/billing-families") { launchSingleTop = true }
        }

    }

}
