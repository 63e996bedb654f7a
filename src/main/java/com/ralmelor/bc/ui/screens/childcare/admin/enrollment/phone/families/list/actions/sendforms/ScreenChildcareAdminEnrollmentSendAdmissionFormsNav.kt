/*
 * Defines the send-admission-forms destination: a route with a required Long childcare id and
 * three optional string query parameters, parsing of those parameters from the nav bundle, and
 * helpers that navigate there. Display turns the bundle into a family id, a child id and a form-id
 * list. It passes them, with a Hilt-provided view model, to the screen composable. The companion
 * builds either a family-and-child URL or a form-ids URL, never both at once.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareQueryParamArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

import javax.inject.Inject

class ScreenChildcareAdminEnrollmentSendAdmissionFormsNav @Inject constructor() :
    AdminChildcareNavigation {
    /**
     * Each placeholder in braces must match a declared argument name; family, child and formids
     * are query parameters so that each goto helper can leave some of them out.
     */
    override val route =
        "childcares/{childcareid}/enrollment/send-admission-forms?family={family}&child={child}&formids={formids}"

    override val queryArguments = listOf(
        AdminChildcareQueryParamArg(
            name = "formids",
            optional = true,
            type = NavType.StringType
        ),
        AdminChildcareQueryParamArg(
            name = "family",
            optional = true,
            type = NavType.StringType
        ),
        AdminChildcareQueryParamArg(
            name = "child",
            optional = true,
            type = NavType.StringType
        ),
    )
    /**
     * childcareid is a path segment typed LongType, which is why extractChildCareId can read it
     * back as a Long.
     */
    override val arguments = listOf(
        AdminChildcareNavigationArg(
            name = "childcareid",
            type = NavType.LongType
        )
    )

    /**
     * Throws IllegalStateException when the handle holds no childcareid.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle): Long =
        checkNotNull(savedStateHandle.get<Long>("childcareid"))

    private fun getFamilyId(arguments: Bundle?): Long? {
        // family arrives as a string query value; a missing bundle or key gives null, and toLong
        // throws NumberFormatException for non-numeric text.
        return arguments?.getString("family")?.let { it.toLong() }
    }

    private fun getChildId(arguments: Bundle?): String? {
        return arguments?.getString("child")
    }

    // Comma-separated form ids; entries that are not numbers are skipped
    private fun getSelectedForms(arguments: Bundle?): List<Long> {
        // Example: "3,x,7" splits into three parts and gives [3, 7]. An empty value splits into
        // [""], which is skipped and gives an empty list. A missing key gives an empty list as
        // well.
        return arguments?.getString("formids")?.split(",")?.mapNotNull {
            runCatching { it.toLong() }.getOrNull()
        } ?: emptyList()
    }

    @Composable
    override fun Display(
        nav: BCNavController,
        bundle: Bundle?
    ) {
        val familyId = getFamilyId(bundle)
        val childId = getChildId(bundle)

        val selectedForms = getSelectedForms(bundle)

        DisplayChildcareAdminEnrollmentSendAdmissionForms(
            nav = nav,
            familyId = familyId,
            childId = childId,
            selectedForms = selectedForms,
            viewModel = hiltViewModel<ChildcareAdminEnrollmentSendAdmissionFormsViewModel>()
        )
    }

    companion object {
        fun gotoEnrollmentSendAdmissionForms(
            nav: BCNavController,
            childcareId: Long,
            familyId: Long,
            childId: String,
        ) {
            // launchSingleTop stops a second copy from stacking when this destination is already
            // on top. formids is left out, so getSelectedForms yields an empty list.
            nav.navigate("childcares/$childcareId/enrollment/send-admission-forms?family=$familyId&child=$childId") {
                launchSingleTop = true
            }
        }

        fun gotoEnrollmentSendAdmissionForms(
            nav: BCNavController,
            childcareId: Long,
            selectedForms: List<Long>,
        ) {
            // Example: childcareId 5 and forms [3, 7] give
            // childcares/5/enrollment/send-admission-forms?formids=3,7. family and child stay
            // absent and parse to null.
            nav.navigate("childcares/$childcareId/enrollment/send-admission-forms?formids=${selectedForms.joinToString(",")}") {
                launchSingleTop = true
            }
        }
    }

}
