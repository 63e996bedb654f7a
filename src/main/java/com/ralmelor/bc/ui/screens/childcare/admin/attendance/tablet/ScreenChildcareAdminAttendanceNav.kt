/*
 * Declares the tablet attendance destination. The route template carries a Long childcareid
 * argument, and the navigation extension fills that placeholder with a concrete id. Display
 * obtains the Hilt view model, which reads the id back through extractChildCareId, then shows the
 * attendance composable.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.attendance.tablet

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

import javax.inject.Inject

class ScreenChildcareAdminAttendanceNav @Inject constructor() : AdminChildcareNavigation {
    companion object {
        val ROUTE = "/tablet/childcares/{childcareid}/attendance"

        /**
         * Builds the concrete path, so id 42 gives /tablet/childcares/42/attendance.
         * launchSingleTop avoids stacking a second copy when this destination is already on top.
         */
        fun BCNavController.gotoChildcareAttendanceForTablet(childcareId: Long) {
            navigate("/tablet/childcares/${childcareId}/attendance") { launchSingleTop = true }
        }
    }
    override val route: String = ROUTE
    /**
     * The default value is the currently selected childcare, or 0 when none is selected. It is
     * read once, when this nav object is created.
     */
    override val arguments = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType, AdminChildcareListActivity.selectedChildcare ?: 0L)
    )
    /**
     * Reads the value as Number and then converts it, so any numeric type stored under childcareid
     * works. A missing argument makes checkNotNull throw IllegalStateException.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Number>("childcareid")).toLong()

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val child = hiltViewModel<ChildcareAdminAttendanceViewModel>()
        DisplayChildcareAdminAttendance(nav, child)
    }
}
