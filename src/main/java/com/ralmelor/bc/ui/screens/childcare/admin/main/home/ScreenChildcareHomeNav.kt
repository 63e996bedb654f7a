/*
 * Defines the childcare home screen as one admin navigation destination. It holds a route template
 * with a Long childcareid argument, a helper that navigates to a concrete route, and a Display
 * that gets the home view model through Hilt and renders the home screen. The argument default is
 * read from AdminChildcareListActivity.selectedChildcare when an instance is created, falling back
 * to 0.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import javax.inject.Inject

class ScreenChildcareHomeNav @Inject constructor() : AdminChildcareNavigation {
	companion object {
		const val ROUTE = "childcares/{childcareid}/home"

		/**
		 * The path fills ROUTE's placeholder, so gotoHome(42) opens "childcares/42/home".
		 * launchSingleTop avoids stacking a second copy when that destination is already on top.
		 */
		fun BCNavController.gotoHome(childcareId: Long) = navigate("childcares/$childcareId/home"){launchSingleTop=true}

	}

	override val route: String = ROUTE

	override val arguments = listOf(AdminChildcareNavigation.AdminChildcareNavigationArg("childcareid", NavType.LongType, AdminChildcareListActivity.selectedChildcare ?: 0L));

	/**
	 * checkNotNull throws IllegalStateException when the handle has no childcareid.
	 */
	fun extractChildCareId(savedStateHandle: SavedStateHandle): Long = checkNotNull(savedStateHandle.get<Long>("childcareid"))

	@Composable
	override fun Display(nav: BCNavController,arguments: Bundle?) {
		val vm = hiltViewModel<ChildcareHomeViewModel>()
		DisplayChildcareHome(nav, vm)
	}
}
