/*
 * Defines the navigation destination for taking an online payment from a parent of a childcare,
 * with both ids as Long path arguments. The screen is shown with a Hilt-provided view model, and a
 * companion extension builds the matching path for navigating there.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminFamiliesOnlinePaymentNav @Inject constructor(): AdminChildcareNavigation {

    /**
     * The placeholder names must match the argument names below and the keys read by the extract
     * helpers.
     */
    override val route: String = "childcares/{childcareid}/parents/{parentid}/online-payment"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg<Long>("childcareid", NavType.LongType),
        AdminChildcareNavigation.AdminChildcareNavigationArg<Long>("parentid", NavType.LongType),
    )

    /**
     * checkNotNull throws IllegalStateException when the key is missing.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle.get<Long>("childcareid"))
    fun extractParentId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle.get<Long>("parentid"))

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val viewModel = hiltViewModel<ChildcareAdminFamiliesOnlinePaymentViewModel>()
        DisplayChildcareAdminFamiliesOnlinePaymentView(
            nav = nav,
            vm = viewModel
        )
    }

    companion object {
        /**
         * For example, ids 3 and 8 give "childcares/3/parents/8/online-payment". launchSingleTop
         * prevents a second copy when this destination is already on top.
         */
        fun BCNavController.gotoTakeOnlinePaymentOnParents(childcareId: Long, parentId: Long) = navigate("childcares/${childcareId}/parents/${parentId}/online-payment") {
            this.launchSingleTop = true
        }
    }
}
