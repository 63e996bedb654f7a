/*
 * Defines the navigation entry for editing one childcare admin: a route template with two Long
 * arguments, helpers that read them back from a SavedStateHandle, and a Display that shows the
 * edit view with a Hilt-provided view model. goToAdmin builds a concrete path that must keep
 * matching this template.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareAdminEditNav @Inject constructor(

): AdminChildcareNavigation {

    /**
     * For example, goToAdmin(3, 7) navigates to "childcares/3/admins/7", which fills childcareid
     * with 3 and adminid with 7.
     */
    override val route: String = "childcares/{childcareid}/admins/{adminid}"
    override val arguments: List<AdminChildcareNavigation.AdminChildcareNavigationArg<*>> = listOf(
        AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType),
        AdminChildcareNavigation.AdminChildcareNavigationArg("adminid", NavType.LongType),
    )

    /**
     * checkNotNull throws IllegalStateException when the key is absent, so these helpers need a
     * handle that holds this route's arguments.
     */
    fun extractchildCareId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle.get<Long>("childcareid"))
    fun extractAdminId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle.get<Long>("adminid"))

    @Composable
    override fun Display(nav: BCNavController, bundle: Bundle?) {
        val viewModel = hiltViewModel<ChildcareAdminEditViewModel>()
        DisplayChildcareAdminEditView(nav = nav, vm = viewModel)
    }

    companion object {
        // Opens the edit screen of one admin, reusing it if already on top
        fun BCNavController.goToAdmin(childcareId: Long, adminId: Long) = navigate(
            route = "childcares/$childcareId/admins/$adminId"
        ) {
            launchSingleTop = true
        }
    }
}
