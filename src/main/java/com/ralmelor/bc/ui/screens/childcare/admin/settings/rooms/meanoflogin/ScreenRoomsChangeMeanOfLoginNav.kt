/*
 * Declares the navigation destination for changing rooms' means of login: a route carrying a Long
 * childcare id, a screen built from a Hilt view model, and a helper that navigates there. The
 * route template, the path built in gotoChangeRoomsMeanOfLogin and the "childcareid" key read by
 * extractChildcareId must stay in step.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenRoomsChangeMeanOfLoginNav @Inject constructor() : AdminChildcareNavigation {
    override val route = "childcares/{childcareid}/rooms-mean-of-login"

    override val arguments: List<AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigationArg("childcareid", NavType.LongType),
    )

    /**
     * Throws IllegalStateException if the id is missing, and reading it as Number accepts
     * whichever numeric type was stored.
     */
    fun extractChildcareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Number>("childcareid")).toLong()

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val viewModel = hiltViewModel<AdminRoomsMeanOfLoginViewModel>()
        DisplayChangeMeanOfLogin(nav, viewModel)
    }

    companion object {
        fun gotoChangeRoomsMeanOfLogin(nav: BCNavController, childcareId: Long) {
            nav.navigate(
                route = "childcares/$childcareId/rooms-mean-of-login",
            ) {
                // Avoids stacking a second copy of this screen when it is already on top.
                launchSingleTop = true
            }
        }
    }
}
