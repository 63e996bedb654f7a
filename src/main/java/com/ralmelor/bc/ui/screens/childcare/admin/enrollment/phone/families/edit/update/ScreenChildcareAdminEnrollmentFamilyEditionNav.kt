/*
 * Registers the family edition screen as an admin childcare route with two required Long path ids
 * and an optional Boolean query flag. The companion builds the concrete path to navigate there.
 * The extract helpers read the ids back from a SavedStateHandle. Display reads the flag from the
 * bundle and passes it, with a Hilt view model, to the shared edition UI.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.update

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.DisplayChildcareAdminEnrollmentFamilyEdition

import javax.inject.Inject

class ScreenChildcareAdminEnrollmentFamilyEditionNav @Inject constructor() : AdminChildcareNavigation {

    companion object {

        fun gotoEnrollmentFamilyEdition(
            nav: BCNavController,
            childcareId: Long,
            familyId: Long,
            openParentEdition: Boolean = false
        ) {
            // Produces paths such as childcares/3/enrollment/families/7?openParentEdition=false,
            // and launchSingleTop avoids stacking a second copy when this destination is already
            // on top.
            nav.navigate("childcares/${childcareId}/enrollment/families/${familyId}?openParentEdition=${openParentEdition}") {
                launchSingleTop = true
            }
        }

    }

    /**
     * The placeholder names must match the keys used in arguments, queryArguments and the extract
     * helpers, or the values will not be found.
     */
    override val route: String =
        "childcares/{childcareid}/enrollment/families/{familyid}?openParentEdition={openParentEdition}"

    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType),
        AdminChildcareNavigation.AdminChildcareNavigationArg("familyid", NavType.LongType)
    )

    override val queryArguments: List<AdminChildcareNavigation.AdminChildcareQueryParamArg<*>> =
        listOf(
            AdminChildcareNavigation.AdminChildcareQueryParamArg(
                "openParentEdition",
                false,
                NavType.BoolType
            )

        )

    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long {
        // Throws IllegalArgumentException if the key is absent, so callers rely on the route
        // having supplied the path argument.
        return requireNotNull(savedStateHandle.get<Long>("childcareid"))
    }

    fun extractFamilyId(savedStateHandle: SavedStateHandle): Long {
        return requireNotNull(savedStateHandle.get<Long>("familyid"))
    }

    private fun Bundle?.isOpenParentEdition(): Boolean {
        // A null bundle yields false, the same as the query argument's declared default.
        return this?.getBoolean("openParentEdition") ?: false
    }

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val openParentEdition = bundle.isOpenParentEdition()
        val viewModel: ChildcareAdminEnrollmentFamilyEditionViewModel = hiltViewModel()
        DisplayChildcareAdminEnrollmentFamilyEdition(nav, openParentEdition, viewModel)
    }


}
