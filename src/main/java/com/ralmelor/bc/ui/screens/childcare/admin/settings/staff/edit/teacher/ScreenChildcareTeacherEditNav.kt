/*
 * Registers the teacher edit screen with the admin navigation. It declares a route template with
 * two Long arguments, reads those arguments back from a SavedStateHandle, and offers a navigation
 * extension that builds a matching concrete path. Display then obtains the view model through Hilt
 * and hands it to the view.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation.AdminChildcareNavigationArg
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareTeacherEditNav @Inject constructor() : AdminChildcareNavigation {

    /**
     * The placeholder names must match the argument names below and the keys read by the extract
     * functions.
     */
    override val route: String = "childcares/{childcareid}/teachers/{teacherid}"

    override val arguments: List<AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigationArg("childcareid", NavType.LongType),
        AdminChildcareNavigationArg("teacherid", NavType.LongType)
    )


    /**
     * checkNotNull throws IllegalStateException when the key is absent.
     */
    fun extractchildCareId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle.get<Long>("childcareid"))
    fun extractTeacherId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle.get<Long>("teacherid"))

    companion object {

        fun BCNavController.goToTeacher(
            childcareId: Long,
            teacherId: Long
        ) {
            // For example, childcareId 3 and teacherId 7 produce "childcares/3/teachers/7".
            navigate("childcares/${childcareId}/teachers/${teacherId}") {
                // If this destination is already on top of the back stack, it is reused rather
                // than stacked again.
                launchSingleTop = true
            }
        }
    }

    @Composable
    override fun Display(nav: BCNavController, arguments: Bundle?) {
        // The arguments bundle is not used here; the view model comes from Hilt instead.
        val model = hiltViewModel<ChildcareTeacherEditViewModel>()
        DisplayChildcareTeacherEditView(nav, model)
    }
}
