/*
 * Defines a navigation destination whose route carries a childcare id, and a helper that navigates
 * to it with a concrete id. Display gets the list view model through Hilt and renders the
 * childcare list.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareListNav @Inject constructor(
) : AdminChildcareNavigation {
    override val route = ROUTE
    /**
     * The default is read once, when this object is built, and is 0 if no childcare is selected;
     * later changes to selectedChildcare do not update it.
     */
    override val arguments = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            "childcareid",
            NavType.LongType,
            AdminChildcareListActivity.selectedChildcare ?: 0L
        )
    )

    companion object {
        const val ROUTE = "childcares/{childcareid}/childcare-settings"

        fun BCNavController.gotoChildcaresSettings(childcareId: Long) {
            // launchSingleTop stops a second copy of this screen being pushed if it is already on
            // top.
            navigate("childcares/$childcareId/childcare-settings") {
                launchSingleTop = true
            }
        }
    }

    /**
     * Throws IllegalStateException when the id is absent.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Number>("childcareid")).toLong()

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val model = hiltViewModel<AdminChildcareListViewModel>()

        DisplayAdminChildcareList(nav, model)
    }
}
