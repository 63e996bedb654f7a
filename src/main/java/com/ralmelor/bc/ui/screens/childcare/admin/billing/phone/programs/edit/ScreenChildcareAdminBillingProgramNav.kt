/*
 * Registers the billing program edit screen in admin childcare navigation through a route carrying
 * a long childcare id and program id. The extract helpers read those ids back from a
 * SavedStateHandle. Display obtains a Hilt view model and draws the screen, and goBillingProgram
 * builds the matching concrete path.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminBillingProgramNav @Inject constructor() :
    AdminChildcareNavigation {
    /**
     * The placeholder names must match the argument names and the keys read below; childcareid is
     * all lowercase while programId is camel case.
     */
    override val route = "childcares/{childcareid}/billing-programs/{programId}"

    override val arguments = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            "childcareid",
            NavType.LongType
        ),
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            "programId",
            NavType.LongType
        )
    )

    /**
     * checkNotNull throws IllegalStateException when the key is absent from the saved state.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    fun extractProgramId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("programId"))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        // hiltViewModel scopes the view model to the current back stack entry.
        val viewModel = hiltViewModel<ChildcareAdminBillingProgramViewModel>()
        DisplayChildcareAdminBillingProgram(nav, viewModel)
    }

    companion object {
        /**
         * Fills the route template, so ids 5 and 12 give childcares/5/billing-programs/12;
         * launchSingleTop avoids pushing a second copy when that destination is already on top.
         */
        fun BCNavController.goBillingProgram(childcareId: Long, programId: Long) {
            navigate("childcares/$childcareId/billing-programs/$programId") {
                launchSingleTop = true
            }
        }
    }
}
