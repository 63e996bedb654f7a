/*
 * Registers the invoice refund screen as an admin destination whose route carries childcare and
 * invoice ids as Long arguments. Display gets the Hilt view model and passes it with the navigator
 * to the refund view; the extract helpers read the same ids back from a SavedStateHandle.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminInvoiceRefundNav @Inject constructor() : AdminChildcareNavigation {
    override val route = "childcares/{childcareid}/invoices/{invoiceid}/refund"
    override val arguments = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType),
        AdminChildcareNavigation.AdminChildcareNavigationArg("invoiceid", NavType.LongType),
    )

    @Composable
    override fun Display(
        nav: BCNavController,
        bundle: Bundle?
    ) {
        val model = hiltViewModel<ChildcareAdminInvoiceRefundViewModel>()
        DisplayChildcareAdminInvoiceRefundView(nav, model)
    }

    /**
     * The keys must match the route placeholders; checkNotNull throws IllegalStateException when
     * an id is absent.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long {
        return checkNotNull(savedStateHandle.get<Long>("childcareid"))
    }

    fun extractInvoiceId(savedStateHandle: SavedStateHandle): Long {
        return checkNotNull(savedStateHandle.get<Long>("invoiceid"))
    }

    companion object {
        fun BCNavController.gotoInvoiceRefund(childcareId: Long, invoiceId: Long) {
            // Fills the route pattern, e.g. ids 5 and 12 give childcares/5/invoices/12/refund;
            // launchSingleTop avoids a second copy when this destination is already on top.
            navigate("childcares/$childcareId/invoices/$invoiceId/refund") {
                launchSingleTop = true
            }
        }
    }
}
