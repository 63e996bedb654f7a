package com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization

import androidx.compose.runtime.State

/**
 * The order and choice of the categories on the parents' home page of a childcare.
 */
interface IChildcareParentsHomeCustomizationViewModel {
    val childcareId: Long
    val loading: State<Boolean>
    val categories: State<List<ChildcareParentsHomeCustomizationViewModel.ICategoryData>>

    fun load()
    fun checkCategory(category: ChildcareParentsHomeCustomizationViewModel.ICategoryData, checked: Boolean)
    fun moveCategory(from: Int, to: Int)
    fun saveCategories()
}
