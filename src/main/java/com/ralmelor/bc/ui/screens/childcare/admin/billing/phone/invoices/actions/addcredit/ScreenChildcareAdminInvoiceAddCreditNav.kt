/*
 * Defines the navigation destination for adding a credit to an invoice. A route template carries
 * two Long arguments, helpers read them back from a SavedStateHandle, and Display renders the
 * screen with a Hilt view-model. The companion extension fills the template with concrete ids and
 * navigates there.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.addcredit

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminInvoiceAddCreditNav @Inject constructor() :
    AdminChildcareNavigation {

    /**
     * The placeholder names must match the argument names below and the keys read by the extract
     * helpers.
     */
    override val route = "childcares/{childcareid}/invoices/{invoiceid}/add-credit"
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType),
        AdminChildcareNavigation.AdminChildcareNavigationArg("invoiceid", NavType.LongType)
    )

    /**
     * Extracts the route ids from the saved state.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    /**
     * Throws IllegalStateException when the key is absent.
     */
    fun extractInvoiceId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("invoiceid"))

    /**
     * Display the screen's content
     */
    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {

        // Get the view-model
        val viewModel = hiltViewModel<ChildcareAdminInvoiceAddCreditViewModel>()

        // Display the content
        DisplayChildcareAdminInvoiceAddCredit(
            nav = nav,
            vm = viewModel,
        )
    }

    companion object {

        fun BCNavController.gotoInvoiceAddCredit(
            childCareId: Long,
            invoiceId: Long,
        ) {
            "childcares/$childCareId/invoices/$invoiceId/add-credit".apply {
                // Inside apply, this is the built path string, so the label is needed to reach the
                // controller receiver.
                this@gotoInvoiceAddCredit.navigate(this) {
                    // Avoids stacking a second copy when this destination is already on top.
                    launchSingleTop = true
                }
            }
        }
    }
}
