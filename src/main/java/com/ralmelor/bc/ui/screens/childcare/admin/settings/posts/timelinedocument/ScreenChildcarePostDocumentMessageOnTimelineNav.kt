/*
 * Registers the document-posting screen in the admin childcare navigation. The route template
 * carries the childcare id as a Long argument, and an extension on BCNavController builds the
 * concrete route that opens the screen. Display hands a Hilt-provided
 * ChildcarePostDocumentMessageOnTimelineModel to the screen composable. extractchildCareId reads
 * the same argument back from a SavedStateHandle.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinedocument

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

import javax.inject.Inject

class ScreenChildcarePostDocumentMessageOnTimelineNav @Inject constructor() :
    AdminChildcareNavigation {

    companion object {
        fun BCNavController.goToPostDocumentMessageOnTimeline(childcareId: Long) {
            // Must match the route template with {childcareid} filled in, for example id 42 gives
            // childcares/42/messages/timeline-document.
            navigate(
                route = "childcares/$childcareId/messages/timeline-document"
            ) {
                // Avoids stacking a second copy of this destination when it is already on top of
                // the back stack.
                launchSingleTop = true
            }
        }
    }

    override val route: String =
        "childcares/{childcareid}/messages/timeline-document"
    /**
     * The name must equal the placeholder in route, and LongType matches the Long read in
     * extractchildCareId.
     */
    override val arguments: List<AdminChildcareNavigationArg<*>> =
        listOf(
            AdminChildcareNavigationArg(
                name = "childcareid",
                type = NavType.LongType
            )
        )

    /**
     * Throws IllegalStateException when the argument is absent, because checkNotNull rejects null.
     */
    fun extractchildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        DisplayChildcarePostDocumentMessageOnTimeline(
            nav,
            hiltViewModel<ChildcarePostDocumentMessageOnTimelineModel>()
        )
    }


}
