/*
 * Defines the navigation destination for the billing tax settings screen, whose route carries a
 * Long childcare id. The gotoChildcareBillingTaxSettings extension fills that id into the route's
 * path pattern. extractChildCareId reads the id back from a SavedStateHandle. Display gets the
 * view model from Hilt and passes it to the screen composable.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.tax

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

import javax.inject.Inject

class ScreenChildcareAdminBillingSettingsTaxNav @Inject constructor() : AdminChildcareNavigation {

    override val route: String = "childcare_billing_settings/{childcareid}/tax"
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            name = ARG_NAME,
            type = NavType.LongType
        )
    )

    companion object {
        private const val ARG_NAME = "childcareid"

        fun BCNavController.gotoChildcareBillingTaxSettings(childcareId: Long) {
            // This literal must match route with {childcareid} filled in, so id 42 gives
            // "childcare_billing_settings/42/tax"; launchSingleTop stops a duplicate being stacked
            // if this screen is already on top.
            navigate("childcare_billing_settings/${childcareId}/tax") {
                launchSingleTop = true
            }
        }
    }

    /**
     * Throws IllegalStateException when the handle holds no Long under "childcareid".
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>(ARG_NAME))

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val viewmodel: IChildcareAdminBillingSettingsTaxViewModel =
            hiltViewModel<ChildcareAdminBillingSettingsTaxViewModel>()
        DisplayChildcareAdminBillingSettingsTax(nav = nav, vm = viewmodel)
    }
}
