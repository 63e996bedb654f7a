/*
 * Declares the navigation destination for a childcare's enrollment-store screen, mirroring the
 * forms destination. The route, the companion's navigate path and extractChildCareId must stay in
 * step on the childcareid key.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.store

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminEnrollmentStoreNav @Inject constructor() : AdminChildcareNavigation {
    private val pChildCareID = "childcareid"

    override val route: String
        get() = "childcares/{$pChildCareID}/enrollment/store"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg(name = pChildCareID, type = NavType.LongType)
    )

    /**
     * Used by ChildcareAdminEnrollmentStoreViewModel. It fails with IllegalStateException if the
     * Long argument is absent.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>(pChildCareID))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val model = hiltViewModel<ChildcareAdminEnrollmentStoreViewModel>()
        DisplayChildcareAdminEnrollmentStore(nav, model)
    }

    companion object {
        fun gotoEnrollmentStore(nav: BCNavController, childcareId: Long) {
            // For id 7 this builds childcares/7/enrollment/store. The hard-coded path must change
            // together with route.
            nav.navigate("childcares/${childcareId}/enrollment/store") {
                launchSingleTop = true
            }
        }
    }
}
