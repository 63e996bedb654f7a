/*
 * Defines the destination for opening an enrolling form. The companion builds a concrete path,
 * route and arguments declare its two Long placeholders, and the extract functions read those
 * values back from a SavedStateHandle. Display gets the view model through Hilt and passes it to
 * the screen composable.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

import javax.inject.Inject

class ChildcareAdminEnrollmentOpenEnrollingFormNav @Inject constructor() : AdminChildcareNavigation {

    companion object {
        fun gotoEnrollmentOpenEnrollingForm(nav: BCNavController, childcareId: Long, formId: Long?) {
            // A null form id skips navigation. With childcareId 7 and formId 12 the path is
            // childcares/7/enrollment/enrolling/12/open, and launchSingleTop avoids stacking a
            // second copy when it is already on top.
            if (formId == null) return
            nav.navigate("childcares/$childcareId/enrollment/enrolling/$formId/open") { launchSingleTop = true }
        }
    }

    override val route = "childcares/{childcareid}/enrollment/enrolling/{formid}/open"
    override val arguments = listOf(
        AdminChildcareNavigationArg<Long>("childcareid", NavType.LongType),
        AdminChildcareNavigationArg<Long>("formid", NavType.LongType),
    )

    /**
     * The keys must match the route's placeholder names, and checkNotNull throws
     * IllegalStateException when a value is absent.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle) = checkNotNull(savedStateHandle.get<Long>("childcareid"))
    fun extractFormId(savedStateHandle: SavedStateHandle) = checkNotNull(savedStateHandle.get<Long>("formid"))

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        val viewModel = hiltViewModel<ChildcareAdminEnrollmentOpenEnrollingFormViewModel>()

        DisplayChildcareAdminEnrollmentOpenEnrollingForm(nav, viewModel)
    }
}
