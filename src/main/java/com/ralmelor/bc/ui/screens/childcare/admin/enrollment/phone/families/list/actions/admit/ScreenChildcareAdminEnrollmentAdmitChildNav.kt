/*
 * Defines the navigation entry for the child admission screen, whose route has a required
 * childcare id path argument and optional family, child and form query values. Display reads those
 * values from the navigation bundle, gets a Hilt view model and passes both to the admission
 * composable. The companion helpers build matching route strings.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

import javax.inject.Inject

class ScreenChildcareAdminEnrollmentAdmitChildNav @Inject constructor(): AdminChildcareNavigation {

    /**
     * The URL query keys (family, child, form) differ from the placeholder names (familyid,
     * childid, formid), and only the placeholder names are used by the argument lists and bundle
     * lookups.
     */
    override val route : String =  "childcares/{childcareid}/enrollment/admission?family={familyid}&child={childid}&form={formid}"
    override val queryArguments = listOf(
        AdminChildcareNavigation.AdminChildcareQueryParamArg("formid", true, androidx.navigation.NavType.StringType),
        AdminChildcareNavigation.AdminChildcareQueryParamArg("familyid", true,androidx.navigation.NavType.StringType),
        AdminChildcareNavigation.AdminChildcareQueryParamArg("childid", true, androidx.navigation.NavType.StringType))
    override val arguments =  listOf(
            AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType)
    )

    /**
     * Throws IllegalStateException when the id is absent, and casting through Number accepts the
     * stored value whether it is an Int or a Long.
     */
    fun extractChildCareId(savedStateHandle: SavedStateHandle) : Long =
        checkNotNull(savedStateHandle.get<Any>("childcareid")).let { (it as Number).toLong() }


    /**
     * The family id travels as a string and is parsed here, so a non-numeric value makes toLong
     * throw NumberFormatException.
     */
    private fun getFamilyId(arguments: Bundle?) : Long?= arguments?.getString("familyid")?.toLong()
    private fun getChildId(arguments: Bundle?) : String?= arguments?.getString("childid")
    private fun getForm(arguments: Bundle?)  =  arguments?.getString("formid")?.toLong()
    @Composable
    override fun Display(nav: BCNavController, navArguments: Bundle?) {
        val familyId =  getFamilyId(navArguments)
        val childId =  getChildId(navArguments)
        val filter =  getForm(navArguments)
        val model = hiltViewModel<ChildcareAdminEnrollmentAdmitChildViewModel>()

        DisplayChildcareAdminEnrollmentAdmitChild(nav,  familyId, childId,filter , vm = model)
    }

    companion object {
        /**
         * For example, childcareId 7, familyId 12 and childId "abc" give
         * childcares/7/enrollment/admission?family=12&child=abc, and form is left unset.
         */
        fun gotoEnrollmentAdmitChild(nav: BCNavController, childcareId: Long, familyId : Long, childId : String)
        = nav.navigate("childcares/$childcareId/enrollment/admission?family=$familyId&child=$childId" ) {
            launchSingleTop = true
        }


        /**
         * Sets only the form value, so Display receives null family and child ids.
         */
        fun gotoEnrollmentAdmitChild(nav: BCNavController, childcareId: Long, formId : Long )
                = nav.navigate("childcares/$childcareId/enrollment/admission?form=$formId" ) {
            launchSingleTop = true
        }
    }
}
