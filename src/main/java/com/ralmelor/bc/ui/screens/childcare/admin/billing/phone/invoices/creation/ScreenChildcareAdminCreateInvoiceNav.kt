/*
 * Defines the navigation destination for editing an invoice and helpers to reach it. The route
 * template carries two Long arguments declared in arguments. The extract functions read those
 * arguments back from a SavedStateHandle. The companion extensions on BCNavController fill the
 * template with concrete ids. Display gets the Hilt view model for the entry and passes it with
 * the controller to DisplayChildcareAdminCreateInvoice.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminCreateInvoiceNav @Inject constructor() : AdminChildcareNavigation {

    /**
     * The placeholder names must match the names in arguments and the keys read by the extract
     * functions, or the values are not found.
     */
    override val route : String = "childcares/{childcareid}/invoices/{invoiceid}/edit-otc"
    override val arguments : List<AdminChildcareNavigation.AdminChildcareNavigationArg<out Any>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg<Long>("childcareid", NavType.LongType),
        AdminChildcareNavigation.AdminChildcareNavigationArg<Long>("invoiceid", NavType.LongType),
    )

    fun extractChildCareId( savedStateHandle: SavedStateHandle) : Long{
        // checkNotNull throws IllegalStateException when the key is absent, so a missing id fails
        // at once instead of passing null onward.
        return checkNotNull(savedStateHandle.get<Long>("childcareid"))
    }

    fun extractInvoiceId( savedStateHandle: SavedStateHandle) : Long {
        return checkNotNull(savedStateHandle.get<Long>("invoiceid"))
    }

    companion object {
        // -20 marks a new invoice that has not been created yet
        fun BCNavController.gotoInvoiceCreation(childcareId: Long) {
            val destination = "childcares/$childcareId/invoices/-20/edit-otc"
            navigate(destination) {
                // launchSingleTop stops a second copy from being pushed when this destination is
                // already at the top of the back stack.
                this.launchSingleTop = true
            }
        }

        /**
         * Builds the same route string as gotoUpcomingOneTimeChargeEdition. For example,
         * childcareId 4 and invoiceId 17 give childcares/4/invoices/17/edit-otc.
         */
        fun BCNavController.gotoDraftEdition(childcareId: Long, invoiceId: Long) {
            val destination = "childcares/$childcareId/invoices/$invoiceId/edit-otc"
            navigate(destination) {
                this.launchSingleTop = true
            }
        }

        fun BCNavController.gotoUpcomingOneTimeChargeEdition(childcareId: Long, invoiceId: Long) {
            val destination = "childcares/$childcareId/invoices/$invoiceId/edit-otc"
            navigate(destination) {
                this.launchSingleTop = true
            }
        }
    }

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val vm : ChildcareAdminCreateInvoiceViewModel = hiltViewModel()
        DisplayChildcareAdminCreateInvoice(nav, vm)
    }
}
