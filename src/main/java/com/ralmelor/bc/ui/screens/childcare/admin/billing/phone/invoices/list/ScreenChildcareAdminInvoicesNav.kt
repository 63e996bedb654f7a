/*
 * Declares the invoice list screen as an admin navigation destination whose route carries a
 * childcare id. It renders the screen with a Hilt-provided view model. It also offers a way to
 * read the id back from saved state and an extension that navigates to the route.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminInvoicesNav @Inject constructor() : AdminChildcareNavigation {
    /**
     * The placeholder name childcareid must match the argument declared below and the key read in
     * extractChildCareId.
     */
    override val route: String = "childcares/{childcareid}/invoices"
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> =
        listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            "childcareid", NavType.LongType
        )
    )

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        DisplayChildcareAdminInvoices(nav, hiltViewModel<ChildcareAdminInvoicesViewModel>())
    }

    /**
     * Throws IllegalStateException if the entry has no childcareid value.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    companion object {
        fun BCNavController.gotoChildcareInvoices(
            childcareId: Long
        ) {
            // With launchSingleTop, navigating while this destination is already on top reuses it
            // instead of stacking another copy.
            navigate("childcares/${childcareId}/invoices") {
                launchSingleTop = true
            }
        }
    }
}
