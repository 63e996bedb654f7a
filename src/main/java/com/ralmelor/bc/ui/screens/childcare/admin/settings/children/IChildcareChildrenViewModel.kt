package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import androidx.compose.runtime.State

import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

/**
 * Extends IBCHttpValues, so every implementation must also supply headers().
 */
interface IChildcareChildrenViewModel : IBCHttpValues {

	// childcare id
	val childcareId: Long

	// state of loading process
	val loading: State<Boolean>

	// children
	val children: State<List<ChildcareChildrenViewModel.ViewChild>>
	// search string
	val search: TextFieldValueHolder

	// filter list
	val filters: List<ChildcareChildrenViewModel.ViewStatusFilter>

	/**
	 * @brief load data
	 */
	fun load()

	/**
	 * @brief go to add new child
	 */
	fun gotoAddNewKid(nav: BCNavController)

	/**
	 * @brief go into kid edition
	 * @param kid
	 */
	fun gotoKidEdition(nav: BCNavController, kid: ChildcareChildrenViewModel.ViewChild)

	/**
	 * @brief filter on one of the status features
	 * @param status
	 */
	fun filterOn(status: ChildcareChildrenViewModel.ViewStatusFilter)

	/**
	 * @brief search text for filtering
	 */
	fun search()
}
