/*
 * Defines the admin navigation entry for adding an enrollment form to an existing child. It
 * declares the route pattern with two Long arguments, offers a companion helper that builds a
 * concrete route, and reads the arguments back from a SavedStateHandle. Display obtains the Hilt
 * view model and passes it to the screen composable.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

import javax.inject.Inject

class ScreenChildcareAdminEnrollmentAddFormToExistingNav @Inject constructor(): AdminChildcareNavigation {
    companion object {
        /**
         * For example, childcareId 3 and formId 7 give
         * childcares/3/enrollment/enrolling/7/add-to-existing-child; launchSingleTop avoids
         * stacking a second copy when it is already on top.
         */
        fun gotoEnrollmentAddFormToExistingChild(nav: BCNavController, childcareId: Long, formId: Long) {
            nav.navigate("childcares/$childcareId/enrollment/enrolling/$formId/add-to-existing-child") {
                launchSingleTop = true
            }
        }
    }

    /**
     * The placeholder names must match the argument names below and the keys the extract functions
     * read.
     */
    override val route = "childcares/{childcareid}/enrollment/enrolling/{formid}/add-to-existing-child"
    override val arguments = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType),
        AdminChildcareNavigation.AdminChildcareNavigationArg("formid", NavType.LongType)
    )

    /**
     * checkNotNull throws IllegalStateException when the key is absent.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle.get<Long>("childcareid"))
    fun extractFormId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle.get<Long>("formid"))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        // hiltViewModel scopes the instance to this back-stack entry, whose SavedStateHandle holds
        // the route arguments.
        val viewModel = hiltViewModel<ChildcareAdminEnrollmentAddFormToExistingChildViewModel>()

        DisplayChildcareAdminEnrollmentAddFormToExistingChild(nav, viewModel)
    }
}
