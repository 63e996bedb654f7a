/*
 * Registers the single-room screen of a childcare's admin settings as a navigation destination.
 * The companion builds concrete paths that fill the route pattern, and the declared arguments give
 * the type each placeholder is parsed as. The extract functions read those typed values back from
 * a SavedStateHandle. Display obtains the Hilt-injected room view model and renders DisplayRoom
 * with it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareRoomNav @Inject constructor(): AdminChildcareNavigation {
    companion object {
        /**
         * For example, childcareId 5 and roomId "abc" give "childcares/5/rooms/abc".
         * launchSingleTop reuses that destination when it is already on top of the back stack
         * instead of stacking a copy.
         */
        fun goToRoom(nav: BCNavController, childcareId: Long, roomId: String){
            nav.navigate("childcares/${childcareId}/rooms/${roomId}"){
                launchSingleTop = true
            }
        }
    }

    override val route: String = "childcares/{childcareid}/rooms/{roomid}"

    /**
     * The names here must match the braces in route, or the values cannot be read back by the
     * extract functions.
     */
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
            AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType),
            AdminChildcareNavigation.AdminChildcareNavigationArg("roomid", NavType.StringType)
        )

    /**
     * checkNotNull throws IllegalStateException when the key is absent, so these functions can
     * only be used where the route arguments were supplied.
     */
    fun extractchildCareId(savedStateHandle: SavedStateHandle): Long
            = checkNotNull(savedStateHandle.get<Long>("childcareid"))

    fun extractRoomId(savedStateHandle: SavedStateHandle): String
            = checkNotNull(savedStateHandle.get<String>("roomid"))


    @Composable
    override fun Display(
        nav: BCNavController,
        bundle: Bundle?
    ) {
        val viewModel: AdminRoomsRoomViewModel  = hiltViewModel()
        DisplayRoom(nav = nav, vm = viewModel)
    }
}
