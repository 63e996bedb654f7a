/*
 * Registers the admin screen for posting a text message on a childcare's timeline. The route
 * carries the childcare id as a long path argument. The companion extension builds that route for
 * a concrete id. Display obtains the Hilt view model and hands it, with the nav controller, to the
 * screen composable.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcarePostTextMessageOnTimelineNav @Inject constructor() :
    AdminChildcareNavigation {

    override val route: String = "childcares/{childcareid}/messages/timeline-text"
    override val arguments = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            "childcareid",
            type = NavType.LongType
        ),
    )

    companion object {

        /**
         * Goto "Send a text to timeline" for provided childcare
         */
        fun BCNavController.goToPostTextMessageOnTimeline(childcareId: Long) {
            // For id 42 this navigates to "childcares/42/messages/timeline-text"; single top keeps
            // a second copy from stacking when that route is already on top.
            navigate("childcares/${childcareId}/messages/timeline-text") {
                launchSingleTop = true
            }
        }
    }


    /**
     * Extracts childcareId extra from [savedStateHandle]
     */
    fun extractchildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))


    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val model =
            hiltViewModel<ChildcarePostTextMessageOnTimelineViewModel>()
        DisplayChildcarePostTextMessageOnTimeline(nav, model)
    }

}
