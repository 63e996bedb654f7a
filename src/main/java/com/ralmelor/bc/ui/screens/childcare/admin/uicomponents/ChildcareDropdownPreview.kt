/*
 * Supplies preview content for ChildcareDropdown. It does so through an anonymous view model whose
 * list holds one childcare that is already marked selected.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

// Preview content: a dropdown backed by a fixed, single selected childcare.
internal val childcareDropdownPreview: @Composable () -> Unit = {
    val previewChildcares = remember {
        // remember keeps the same list state across recompositions, so the preview always shows
        // this one entry.
        mutableStateOf(listOf(IChildcareDropdownViewModel.ViewChildcare(
            id = 1,
            name = "My Childcare",
            isSelected = mutableStateOf(true)
        )))
    }
    ChildcareDropdown(object : IChildcareDropdownViewModel {
        override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> = previewChildcares

        // Selecting is a no-op, so tapping an entry never changes which childcare the preview
        // shows as selected.
        override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {}
    })
}
