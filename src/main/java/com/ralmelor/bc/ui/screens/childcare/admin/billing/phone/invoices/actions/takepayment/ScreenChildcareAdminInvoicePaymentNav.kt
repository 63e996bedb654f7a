/*
 * Registers the invoice payment screen in admin childcare navigation, with a route that carries
 * two Long arguments: a childcare id and an invoice id. The extract helpers read those keys back
 * from a SavedStateHandle. The route placeholders, argument names and extraction keys must
 * therefore stay identical. Display builds the view model through Hilt and renders the view, and
 * the companion extension fills the same path with concrete ids.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

/**
 *  Navigation for the payment of invoice
 */
class ScreenChildcareAdminInvoicePaymentNav @Inject constructor() : AdminChildcareNavigation {
    override val arguments = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType),
        AdminChildcareNavigation.AdminChildcareNavigationArg("invoiceid", NavType.LongType)
    )
    override val route = "childcares/{childcareid}/invoices/{invoiceid}/payment"

    /**
     * checkNotNull throws IllegalStateException when the key is missing, for example if the handle
     * does not come from this route.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    fun extractInvoiceId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("invoiceid"))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        // Create the view model
        val model = hiltViewModel<ChildcareAdminInvoicePaymentViewModel>()
        // Display the view
        DisplayChildcareAdminInvoicePaymentView(nav, model)
    }

    companion object {

        /**
         *  Extension function to go to the payment screen
         */
        fun BCNavController.gotoInvoicePayment(childcareId: Long, invoiceId: Long) {
            navigate("childcares/$childcareId/invoices/$invoiceId/payment") {
                // With launchSingleTop, navigating while this destination is already on top reuses
                // it instead of stacking a copy.
                launchSingleTop = true
            }
        }
    }
}
