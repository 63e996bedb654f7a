/*
 * Describes the bank account settings screen for navigation: a route holding a single Long
 * childcare id, the matching argument list, and a Display that creates the Hilt view model and
 * passes it to the composable. The view model has this class injected and calls extractChildCareId
 * on its own SavedStateHandle. Because of that, the route, the argument list and the extractor
 * must all use the same Args key.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.bankaccount

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminBillingSettingsBankAccountNav @Inject constructor() :
    AdminChildcareNavigation {

    /**
     * The goto helper must build the same shape. For example, id 7 becomes
     * "childcare_billing_settings/7/bank-account".
     */
    override val route: String = "childcare_billing_settings/{${Args.childcareid}}/bank-account"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> =
        listOf(AdminChildcareNavigation.AdminChildcareNavigationArg(Args.childcareid, NavType.LongType))

    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long {
        // This throws IllegalStateException when the id is missing. A non-null numeric value is
        // widened to Long.
        return checkNotNull(savedStateHandle.get<Number>(Args.childcareid)).toLong()
    }

    @Composable
    override fun Display(
        nav: BCNavController,
        bundle: Bundle?
    ) {
        val model: IChildcareAdminBillingSettingsBankAccountViewModel =
            hiltViewModel<ChildcareAdminBillingSettingsBankAccountViewModel>()

        DisplayChildcareAdminBillingSettingsBankAccount(nav, model)
    }

    companion object {

        object Args {
            const val childcareid = "childcareid"
        }

        fun BCNavController.gotoChildcareBillingBankAccountSettings(childcareId: Long) {
            // launchSingleTop reuses the entry if it is already on top of the back stack instead
            // of pushing a duplicate.
            navigate("childcare_billing_settings/${childcareId}/bank-account") {
                this.launchSingleTop = true
            }
        }

    }
}
