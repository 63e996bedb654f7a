/*
 * Declares the navigation destination for a childcare's enrollment-forms screen. The route carries
 * the childcare id as a Long argument. The companion builds concrete paths to it, and
 * extractChildCareId reads the id back, so the three places must agree on the key and path.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminEnrollmentFormListNav @Inject constructor() : AdminChildcareNavigation {
    private val pChildCareID = "childcareid"

    override val route: String
        get() = "childcares/{$pChildCareID}/enrollment/forms"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(name = pChildCareID, type = NavType.LongType)
    )

    /**
     * Throws IllegalStateException when the argument is missing, for example when the screen is
     * opened without an id.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>(pChildCareID))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val model = hiltViewModel<ChildcareAdminEnrollmentFormListViewModel>()
        DisplayChildcareAdminEnrollmentFormList(nav, model)
    }

    companion object {
        fun gotoEnrollmentForms(nav: BCNavController, childcareId: Long) {
            // For id 5 this builds childcares/5/enrollment/forms, which fills the route template.
            // launchSingleTop stops a second copy from stacking when this screen is already on
            // top.
            nav.navigate("childcares/${childcareId}/enrollment/forms") {
                launchSingleTop = true
            }
        }
    }
}
