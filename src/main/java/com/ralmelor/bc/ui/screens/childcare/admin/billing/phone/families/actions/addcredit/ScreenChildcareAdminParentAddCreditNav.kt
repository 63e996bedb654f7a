/*
 * Registers the add-credit screen for one parent of one childcare: it declares a route with two
 * Long path arguments, reads them back from a SavedStateHandle, renders the screen with a
 * Hilt-provided view model, and offers a navigation extension that builds a matching path.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.addcredit

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminParentAddCreditNav @Inject constructor() : AdminChildcareNavigation {
    /**
     * The placeholder names must match the argument names below and the keys read by the extract
     * functions, or lookups return null.
     */
    override val route = "childcares/{childcareid}/parents/{parentid}/add-credit"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType),
        AdminChildcareNavigation.AdminChildcareNavigationArg("parentid", NavType.LongType)
    )

    /** extract args */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
            checkNotNull(savedStateHandle.get<Long>("childcareid"))

    /**
     * checkNotNull throws IllegalStateException when the key is missing.
     */
    fun extractParentId(savedStateHandle: SavedStateHandle): Long =
            checkNotNull(savedStateHandle.get<Long>("parentid"))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        // Hilt scopes the view model to the current back stack entry.
        val viewModel = hiltViewModel<ChildcareAdminParentAddCreditViewModel>()
        DisplayChildcareAdminParentAddCreditView(nav, viewModel)
    }

    companion object {
        fun BCNavController.gotoParentAddCredit(childcareId: Long, parentId: Long) =
                navigate("childcares/$childcareId/parents/$parentId/add-credit") {
                    // A second copy of this screen is not pushed when it is already on top.
                    launchSingleTop = true
                }
    }
}
