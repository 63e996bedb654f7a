/*
 * Declares the destination for one childcare's parents list. The route template and its Long
 * "childcareid" argument must share that key with the navigate helper and the saved-state lookup.
 * Display gets a Hilt-scoped ChildcareParentsViewModel and hands it to the parents view.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareParentsNav @Inject constructor() :
    AdminChildcareNavigation {

    override val route: String = "childcares/{childcareid}/parents"

    override val arguments = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(
            name = "childcareid",
            type = NavType.LongType
        )
    )

    companion object {
        fun BCNavController.gotoChildcareSettingsParents(childcareId: Long) {
            // The path fills in the template, so childcareId 42 gives childcares/42/parents.
            // launchSingleTop reuses that destination when it is already on top instead of pushing
            // a second copy.
            this.navigate("childcares/$childcareId/parents") {
                launchSingleTop = true
            }
        }
    }

    fun extractChildcareId(savedStateHandle: SavedStateHandle): Long {
        // checkNotNull throws IllegalStateException when the key is absent.
        return checkNotNull(savedStateHandle.get<Long>("childcareid"))
    }

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val viewModel: ChildcareParentsViewModel = hiltViewModel()
        DisplayChildcareParentsView(nav, viewModel)
    }
}
