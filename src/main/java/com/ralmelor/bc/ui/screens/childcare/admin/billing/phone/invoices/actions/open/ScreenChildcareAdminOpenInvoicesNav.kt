/*
 * Defines the navigation destination that shows one invoice of one childcare as HTML, identified
 * by two Long path arguments. The `arguments` list tells navigation to parse both path segments as
 * Long. The extract methods read those values back from the SavedStateHandle and throw
 * IllegalStateException if one is absent. Display builds the screen with a Hilt-provided view
 * model, and gotoOpenHtmlInvoice builds the matching path.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.open

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminOpenInvoicesNav @Inject constructor() : AdminChildcareNavigation {
    /**
     * The placeholder names must match the argument names and extractor keys below, and the
     * literal path in gotoOpenHtmlInvoice must follow the same shape; for example, childcare 5 and
     * invoice 42 give "childcares/5/invoices/42/html".
     */
    override val route: String = "childcares/{childcareid}/invoices/{invoiceid}/html"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType),
        AdminChildcareNavigation.AdminChildcareNavigationArg("invoiceid", NavType.LongType)
    )

    // Methods to extract arguments from the saved navigation state
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))
    fun extractInvoiceId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("invoiceid"))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        DisplayChildcareAdminOpenInvoice(nav, hiltViewModel<ChildcareAdminOpenInvoicesViewModel>())
    }

    companion object {
        fun BCNavController.gotoOpenHtmlInvoice(childcareId: Long, invoiceId: Long) {
            this.navigate("childcares/${childcareId}/invoices/$invoiceId/html") {
                // If this destination is already on top of the back stack, it is reused instead of
                // a second copy being pushed.
                launchSingleTop = true
            }
        }
    }

}
