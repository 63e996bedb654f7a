/*
 * Registers the childcare rooms screen in admin navigation. The route carries the childcare id as
 * a Long argument, and Display builds the screen with a Hilt view model. The companion extension
 * navigates to the screen by filling in that id.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareRoomsNav @Inject constructor() : AdminChildcareNavigation {

    /**
     * The {childcareid} placeholder must match the argument name and the key read in
     * extractChildcareId.
     */
    override val route: String = "childcares/{childcareid}/rooms"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<out Any>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType)
    )

    fun extractChildcareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    @Composable
    override fun Display(
        nav: BCNavController,
        bundle: Bundle?,
    ) {
        DisplayChildcareRoomList(
            nav,
            hiltViewModel<AdminRoomsListViewModel>()
        )
    }

    companion object {

        fun BCNavController.gotoChildcareSettingsRooms(childcareId: Long) {
            // For id 42 this navigates to childcares/42/rooms; launchSingleTop stops a second copy
            // from being pushed when that route is already on top.
            navigate("childcares/$childcareId/rooms") {
                launchSingleTop = true
            }
        }
    }
}
