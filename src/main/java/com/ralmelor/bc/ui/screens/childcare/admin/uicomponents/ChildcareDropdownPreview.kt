package com.ralmelor.bc.ui.screens.childcare.admin.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

// Preview content: a dropdown backed by a fixed, single selected childcare.
internal val childcareDropdownPreview: @Composable () -> Unit = {
    ChildcareDropdown(object : IChildcareDropdownViewModel {
        // remember keeps the same list state across recompositions of the preview.
        override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> = remember {
            mutableStateOf(listOf(IChildcareDropdownViewModel.ViewChildcare(
                id = 1,
                name = "My Childcare",
                isSelected = mutableStateOf(true)
            )))
        }

        // Selecting does nothing, so the single childcare always stays selected.
        override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {}
    })
}
