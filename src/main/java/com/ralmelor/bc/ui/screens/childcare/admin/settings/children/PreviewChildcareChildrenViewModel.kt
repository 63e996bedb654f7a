/*
 * Supplies preview view models with fixed values: childcare id 1, not loading, a fresh search
 * holder and a single Active filter that starts switched on. Every action method does nothing and
 * headers() returns an empty map. The class is abstract and leaves children to subclasses.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.business.childcares.model.ChildStatus
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewChildcareChildrenViewModel : IChildcareChildrenViewModel {

	override fun headers(): Map<String, String> {
		return mapOf()
	}

	override val childcareId: Long = 1

	override val loading: State<Boolean> = mutableStateOf(false)
	override val search = TextFieldValueHolder()
	/**
	 * With this one filter, filterOn has no other status to switch to.
	 */
	override val filters = listOf(
		ChildcareChildrenViewModel.ViewStatusFilter(ChildStatus.ACTIVE, "Active Kids", "Show Only Active Kids", mutableStateOf(true))
	)

	override fun load() {

	}

	override fun gotoAddNewKid(nav: BCNavController) {

	}

	override fun gotoKidEdition(
		nav: BCNavController,
		kid: ChildcareChildrenViewModel.ViewChild
	) {

	}

	override fun filterOn(status: ChildcareChildrenViewModel.ViewStatusFilter) {

	}

	override fun search() {

	}

}
