/*
 * Registers the send-message screen under a route that takes a Long childcare id. It shows the
 * screen with a Hilt-provided view model and offers a navigate helper that builds the matching
 * route.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareSendMessageNav @Inject constructor() : AdminChildcareNavigation {
    /**
     * The childcareid placeholder must match the argument name below and the key read in
     * extractchildCareId.
     */
    override val route: String = "childcares/{childcareid}/messages/messaging"
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> =
        listOf(AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType))

    /**
     * Throws IllegalStateException when the handle holds no childcareid.
     */
    fun extractchildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val viewModel: IChildcareSendMessageViewModel = hiltViewModel<ChildcareSendMessageViewModel>()
        DisplayChildcareSendMessageView(nav, viewModel)
    }

    companion object {
        fun BCNavController.goToSendMessage(
            childcareId: Long
        ) {
            // With launchSingleTop set, navigating while this destination is already on top reuses
            // it instead of stacking a second copy.
            this.navigate("childcares/$childcareId/messages/messaging") {
                this.launchSingleTop = true
            }
        }
    }
}
