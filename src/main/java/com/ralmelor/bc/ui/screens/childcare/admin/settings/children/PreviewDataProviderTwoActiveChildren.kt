/*
 * Preview data that overrides children with two ACTIVE entries, ids 1 and 2, each with null as the
 * fourth argument. The first child is in one room and the second in two, and both lists contain
 * room id 1.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import androidx.compose.runtime.mutableStateOf

/**
 * Preview data: two active children, one of them in two rooms.
 */
class PreviewDataProviderTwoActiveChildren : PreviewChildcareChildrenViewModel() {
	/**
	 * The property type is inferred from mutableStateOf, so it must be a subtype of the overridden
	 * property's type for this val override to compile.
	 */
	override val children = mutableStateOf(
		listOf(
			ChildcareChildrenViewModel.ViewChild(
				1, "Alice Martin", ChildcareChildrenViewModel.ViewChildStatus.ACTIVE, null,
				listOf(ChildcareChildrenViewModel.ViewRoom(1, "Blue room"))
			),
			ChildcareChildrenViewModel.ViewChild(
				2, "Bruno Petit", ChildcareChildrenViewModel.ViewChildStatus.ACTIVE, null,
				listOf(ChildcareChildrenViewModel.ViewRoom(1, "Blue room"), ChildcareChildrenViewModel.ViewRoom(2, "Green room"))
			),
		)
	)
}
