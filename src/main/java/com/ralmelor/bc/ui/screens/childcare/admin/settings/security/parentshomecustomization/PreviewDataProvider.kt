/*
 * Gives the themed preview provider one view model with two rows, the first ticked and the second
 * not. Because the actions do nothing, toggling or dragging in a preview changes nothing.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization

import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareParentsHomeCustomizationViewModel>() {
    override fun data(): List<IChildcareParentsHomeCustomizationViewModel> = listOf(
        object : PreviewChildcareParentsHomeCustomizationViewModel() {
            // The list's type argument is the interface, so `PreviewCategoryData` rows fit the
            // declared type of `categories`.
            override val categories = mutableStateOf(
                listOf<ChildcareParentsHomeCustomizationViewModel.ICategoryData>(
                    ChildcareParentsHomeCustomizationViewModel.PreviewCategoryData(0, 1, "Category 1", mutableStateOf(true)),
                    ChildcareParentsHomeCustomizationViewModel.PreviewCategoryData(1, 2, "Category 2", mutableStateOf(false)),
                )
            )
        }
    )
}
