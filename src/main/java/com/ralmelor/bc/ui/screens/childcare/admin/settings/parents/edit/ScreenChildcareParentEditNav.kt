/*
 * Declares a destination for one parent of one childcare: two Long route arguments that match the
 * route template, readers that get them back from saved state, and a Display that renders through
 * a Hilt-provided view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareParentEditNav @Inject constructor(
) : AdminChildcareNavigation {
    /**
     * These names must match the route placeholders and the keys read by the extract functions.
     */
    override val arguments: List<AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigationArg("childcareid", NavType.LongType),
        AdminChildcareNavigationArg("parentid", NavType.LongType)
    )
    override val route: String = "childcares/{childcareid}/parents/{parentid}"

    /**
     * checkNotNull throws when the key is missing from saved state.
     */
    fun extractchildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    fun extractParentId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("parentid"))

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val viewModel: ChildcareParentViewModel = hiltViewModel()
        DisplayChildcareParentView(nav, viewModel)
    }

    companion object {
        fun BCNavController.goToParent(childcareId: Long, parentId: Long) {
            // Ids 3 and 7 give childcares/3/parents/7, and launchSingleTop avoids a duplicate
            // entry when this destination is already on top.
            navigate("childcares/${childcareId}/parents/${parentId}") {
                launchSingleTop = true
            }
        }
    }
}
