package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

/**
 * Déclaration de la navigation pour accéder à l'écran d'edition de facture depuis son hub
 */
class ScreenChildcareAdminEditInvoiceNav @Inject constructor() : AdminChildcareNavigation {
    /**
     * Placeholder names must match the argument names and the keys read by the extract functions.
     */
    override val route: String = "childcares/{childcareid}/invoices/{invoiceid}/edit"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> =
        listOf(
            AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType),
            AdminChildcareNavigation.AdminChildcareNavigationArg("invoiceid", NavType.LongType)
        )

    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long {
        // Throws IllegalStateException when the argument is absent instead of returning a default
        // id.
        return checkNotNull(savedStateHandle.get<Long>("childcareid"))
    }

    fun extractInvoiceId(savedStateHandle: SavedStateHandle): Long {
        return checkNotNull(savedStateHandle.get<Long>("invoiceid"))
    }

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val vm = hiltViewModel<ChildcareAdminEditInvoiceViewModel>()

        DisplayChildcareAdminEditInvoice(
            nav = nav,
            vm
        )
    }

    companion object {
        /**
         * Navigue vers l'edition de facture en ayant au préalable defini les informations dont cet
         * écran a besoin.
         *
         * @param childcareId l'id de la structure
         * @param invoiceId l'id de la facture
         */
        fun BCNavController.gotoInvoiceEdition(childcareId: Long, invoiceId: Long) =
            navigate("childcares/$childcareId/invoices/$invoiceId/edit") {
                // Clears every screen stacked above the invoice list of this childcare, keeping
                // the list itself since inclusive is not set, so Back from the edit screen returns
                // to the list.
                popUpTo("childcares/$childcareId/invoices")

                // Repeated calls while the edit screen is already on top reuse it instead of
                // stacking a copy.
                launchSingleTop = true
            }
    }
}
