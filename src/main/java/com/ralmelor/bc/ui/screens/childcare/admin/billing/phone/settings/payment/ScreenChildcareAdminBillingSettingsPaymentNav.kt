/*
 * Declares the navigation destination for one childcare's payment billing settings. The route
 * carries the childcare id as a Long argument. A companion extension navigates to that route. The
 * view model side reads the id back out of saved state, and Display renders the payment screen
 * with a Hilt-provided view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminBillingSettingsPaymentNav @Inject constructor() : AdminChildcareNavigation {
    companion object {
        /**
         * Fills the route template with the id, so 42 gives
         * "childcare_billing_settings/42/payment". launchSingleTop avoids stacking a second copy
         * when this destination is already on top.
         */
        fun BCNavController.gotoChildcareBillingPaymentSettings(childcareId: Long) =
            navigate("childcare_billing_settings/${childcareId}/payment") {
                launchSingleTop = true
            }
    }

    override val route = "childcare_billing_settings/{childcareid}/payment"
    override val arguments = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType),
    )

    /**
     * Reads the argument as Number and widens it to Long. checkNotNull throws
     * IllegalStateException when the argument is absent.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Number>("childcareid")).toLong()

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        DisplayChildcareAdminBillingSettingsPayment(nav, hiltViewModel<ChildcareAdminBillingSettingsPaymentViewModel>())
    }
}
