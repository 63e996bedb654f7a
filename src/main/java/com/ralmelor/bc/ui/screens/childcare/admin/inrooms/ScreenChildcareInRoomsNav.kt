/*
 * Defines the admin childcare in-rooms screen as a navigation destination with a Long childcare id
 * argument. gotoChildcareInRooms fills the id into the route, extractChildCareId reads it back
 * from saved state under the same key, and Display shows the screen with a Hilt-provided view
 * model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareInRoomsNav @Inject constructor() : AdminChildcareNavigation {

    companion object {
        /**
         * The {childcareid} placeholder must match the argument name declared in arguments and the
         * key read in extractChildCareId.
         */
        const val ROUTE = "/childcares/{childcareid}/in-rooms"

        fun BCNavController.gotoChildcareInRooms(childcareId: Long) {
            println("go to $childcareId")
            // launchSingleTop stops a second copy from stacking when this route is already on top.
            navigate("/childcares/$childcareId/in-rooms"){
                launchSingleTop = true
            }
        }

    }

    override val route get() = ROUTE

    fun extractChildCareId(savedStateHandle: SavedStateHandle) : Long {
        // Throws IllegalStateException when no id is stored under the key.
        return checkNotNull(savedStateHandle.get<Long>("childcareid"))
    }

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            "childcareid",
            NavType.LongType,
            AdminChildcareListActivity.selectedChildcare ?: 0L
        )
    )

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val viewModel = hiltViewModel<ChildcareInRoomsViewModel>()
        DisplayChildcareInRooms(nav, viewModel)
    }
}
