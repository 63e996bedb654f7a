/*
 * Registers the summary-emails admin screen as a navigation destination: the companion extension
 * fills a childcare id into the path pattern that route declares, the argument list makes
 * navigation parse that segment as a Long, and Display renders the screen with a Hilt view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareSummaryEmailsNav @Inject constructor() : AdminChildcareNavigation {
    companion object {
        fun BCNavController.goToChildcareSettingsSummaryEmails(childcareId: Long) {
            // For id 42 this gives childcares/42/summary-emails; launchSingleTop reuses the
            // destination if it is already on top of the back stack.
            navigate("childcares/$childcareId/summary-emails") {
                launchSingleTop = true
            }
        }
    }

    override val route = "childcares/{childcareid}/summary-emails"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType)
    )

    /**
     * Throws IllegalStateException when the childcareid argument is absent.
     */
    fun extractchildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    @Composable
    override fun Display(
        nav: BCNavController,
        arguments: Bundle?
    ) {
        val model = hiltViewModel<ChildcareSummaryEmailViewModel>()

        DisplayChildcareSummaryEmail(
            nav = nav,
            vm = model
        )
    }

}
