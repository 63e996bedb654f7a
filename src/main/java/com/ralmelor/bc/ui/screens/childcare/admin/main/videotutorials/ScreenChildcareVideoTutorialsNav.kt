/*
 * Defines the navigation destination that shows a childcare's video tutorials, keyed by a Long
 * childcareid path argument. Display builds the screen with a view model obtained through
 * hiltViewModel. The route template, the argument name read by extractChildCareId and the path
 * built by gotoChildcareVideoTutorials must stay in the same shape.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.videotutorials

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareVideoTutorialsNav @Inject constructor() : AdminChildcareNavigation {
    override val route: String = "/childcares/{childcareid}/video-tutorials"
    override val arguments: List<AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigationArg("childcareid", NavType.LongType)
    )

    /** Helper to get access to the childcare id from a [SavedStateHandle] */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long {
        // Reading the value as Number and then calling toLong accepts either an Int or a Long
        // stored under the key, and checkNotNull throws IllegalStateException when the key is
        // absent.
        return checkNotNull(savedStateHandle.get<Number>("childcareid")).toLong()
    }

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        DisplayChildcareHomeVideoTutorials(nav = nav, childcareVideoViewModel = hiltViewModel<ChildcareVideoTutorialsViewModel>())
    }

    companion object {
        fun BCNavController.gotoChildcareVideoTutorials(childcareId: Long) {
            // For example, id 42 gives "/childcares/42/video-tutorials", and launchSingleTop stops
            // a second copy from stacking when this destination is already on top.
            navigate("/childcares/$childcareId/video-tutorials") { launchSingleTop = true}
        }
    }
}
