/*
 * Registers the record-offline-payment screen in admin navigation. A route template has two Long
 * path arguments. Display gets the Hilt view model and shows the view. Helpers read the ids back
 * and navigate there. The template, argument list and extractors share the companion constants,
 * but the literal path in gotoParentRecordOfflinePayment must be kept matching the template by
 * hand.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

import javax.inject.Inject

class ScreenChildcareAdminParentRecordOfflinePaymentNav @Inject constructor() : AdminChildcareNavigation
{
    override val route: String = "childcares/{$ARG_CHILDCARE_ID}/parents/{$ARG_PARENT_ID}/offline-payment"

    override val arguments: List<AdminChildcareNavigationArg<out Any>> = listOf(
        AdminChildcareNavigationArg(ARG_CHILDCARE_ID, NavType.LongType),
        AdminChildcareNavigationArg(ARG_PARENT_ID, NavType.LongType)
    )

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?)
    {
        // hiltViewModel scopes the instance to the current back stack entry, so its
        // SavedStateHandle holds this route's arguments.
        val vm: ChildcareAdminParentRecordOfflinePaymentViewModel = hiltViewModel()
        DisplayChildcareAdminParentRecordOfflinePaymentView(nav, vm)
    }

    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long
    {
        // checkNotNull throws IllegalStateException if the argument is absent.
        return checkNotNull(savedStateHandle.get<Long>(ARG_CHILDCARE_ID))
    }

    fun extractParentId(savedStateHandle: SavedStateHandle): Long
    {
        return checkNotNull(savedStateHandle.get<Long>(ARG_PARENT_ID))
    }

    companion object
    {
        const val ARG_CHILDCARE_ID = "childcareid"
        const val ARG_PARENT_ID = "parentid"

        fun BCNavController.gotoParentRecordOfflinePayment(childcareId: Long, parentId: Long)
        {
            // For childcareId 5 and parentId 12 this gives
            // childcares/5/parents/12/offline-payment; launchSingleTop avoids stacking a second
            // copy when it is already on top.
            navigate("childcares/${childcareId}/parents/${parentId}/offline-payment") {
                launchSingleTop = true
            }
        }
    }
}
