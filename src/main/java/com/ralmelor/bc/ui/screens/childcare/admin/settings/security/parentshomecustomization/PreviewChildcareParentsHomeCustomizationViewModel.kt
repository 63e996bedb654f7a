/*
 * A do-nothing base for previews, with childcare id 1 and loading always false. Load, check, move
 * and save have empty bodies, so a preview never changes. Subclasses supply `categories`.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

abstract class PreviewChildcareParentsHomeCustomizationViewModel : IChildcareParentsHomeCustomizationViewModel {
    override val childcareId: Long = 1
    override val loading: State<Boolean> = mutableStateOf(false)
    override fun load() {}
    override fun checkCategory(category: ChildcareParentsHomeCustomizationViewModel.ICategoryData, checked: Boolean) {}
    override fun moveCategory(from: Int, to: Int) {}
    override fun saveCategories() {}
}
