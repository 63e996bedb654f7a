/*
 * Defines the admin navigation destination for recording an offline payment against one invoice of
 * one childcare. The companion extension builds a concrete path from two ids. That path fills the
 * two placeholders of the route template. The extract functions read those same keys back as Long
 * values from a SavedStateHandle. Display renders the screen with a Hilt-provided view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminInvoiceRecordOfflinePaymentNav @Inject constructor() :
    AdminChildcareNavigation {
    companion object {
        fun BCNavController.gotoInvoiceRecordOfflinePayment(
            childcareId: Long,
            invoiceId: Long,
        ) {
            // For example, ids 7 and 42 give "childcares/7/invoices/42/offline-payment".
            navigate("childcares/${childcareId}/invoices/${invoiceId}/offline-payment") {
                // If this destination is already on top of the back stack, no second copy is
                // pushed.
                launchSingleTop = true
            }
        }
    }

    override val route: String = "childcares/{childcareid}/invoices/{invoiceid}/offline-payment"
    /**
     * These names must match the lowercase placeholders in route exactly, or the ids never reach
     * the SavedStateHandle.
     */
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> =
        listOf(
            AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType),
            AdminChildcareNavigation.AdminChildcareNavigationArg("invoiceid", NavType.LongType),
        )

    /**
     * checkNotNull throws IllegalStateException when the key is absent, rather than returning a
     * default id.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    fun extractInvoiceId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("invoiceid"))

    @Composable
    override fun Display(
        nav: BCNavController,
        bundle: Bundle?,
    ) {
        val model = hiltViewModel<ChildcareAdminInvoiceRecordOfflinePaymentViewModel>()
        DisplayChildcareAdminInvoiceRecordOfflinePaymentView(
            nav = nav,
            vm = model,
        )
    }
}
