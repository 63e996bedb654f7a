/*
 * Registers the invoice transactions screen as a navigation destination keyed by childcare and
 * invoice ids. Display builds the screen with a Hilt-provided view model. The extract functions
 * read the ids back from saved state. The companion helper navigates here by filling the same
 * route template.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.transactions

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.ChildcareAdminShowInvoiceTransactionsViewModel

import javax.inject.Inject

class ScreenChildcareAdminShowInvoiceTransactionsNav
@Inject
constructor(
) : AdminChildcareNavigation{
    override val route: String =
        "childcares/{childcareid}/invoices/{invoiceid}/transactions"

    override val arguments = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            name = "childcareid",
            type = NavType.LongType,
        ),
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            name = "invoiceid",
            type = NavType.LongType,
        )
    )

    // checkNotNull throws IllegalStateException when the key is absent. These key strings must
    // match the route placeholders and argument names exactly.
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle.get<Long>("childcareid"))
    fun extractInvoiceId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle.get<Long>("invoiceid"))

    @Composable
    override fun Display(
        nav: BCNavController,
        bundle: Bundle?,
    ) {
        val model = hiltViewModel<ChildcareAdminShowInvoiceTransactionsViewModel>()
        DisplayChildcareAdminShowInvoiceTransactions(
            nav = nav,
            vm = model,
        )
    }

    companion object{
        fun BCNavController.gotoInvoiceTransactions(childcareId: Long, invoiceId: Long)
                = navigate(route = "childcares/${childcareId}/invoices/${invoiceId}/transactions"){
            launchSingleTop = true
        }
    }
}
