/*
 * Registers the enrollment screen under a route with a Long childcareid argument and renders it
 * with a Hilt-created view model. That view model pulls the id from its SavedStateHandle through
 * extractChildCareId. The companion extension builds the same route for callers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

/**
 * Admin Enroll Online Payment Screen
 *
 */
class ScreenChildcareAdminEnrollOnlinePaymentNav @Inject constructor(
): AdminChildcareNavigation {

    /**
     * The {childcareid} placeholder must match the argument name below, the key read in
     * extractChildCareId and the path built in gotoChildcareOnlinePaymentEnrollment.
     */
    override val route = "/childcares/{childcareid}/enroll-online-payment"
    override val arguments = listOf(AdminChildcareNavigationArg("childcareid", NavType.LongType))

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        DisplayChildcareAdminEnrollOnlinePayment(
            nav,
            hiltViewModel<ChildcareAdminEnrollOnlinePaymentViewModel>()
        )
    }

    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long { return checkNotNull(savedStateHandle.get<Long>("childcareid")) }

    companion object {
        // Extension function to navigate to this screen
        fun BCNavController.gotoChildcareOnlinePaymentEnrollment(childcareId: Long) {
            // For example, childcareId 42 gives "/childcares/42/enroll-online-payment".
            // launchSingleTop avoids stacking a second copy when this destination is already on
            // top.
            navigate("/childcares/$childcareId/enroll-online-payment") {
                launchSingleTop = true
            }
        }
    }
}
