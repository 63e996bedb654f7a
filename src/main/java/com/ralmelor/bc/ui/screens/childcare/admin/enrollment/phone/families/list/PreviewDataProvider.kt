/*
 * Supplies three preview view models to the theming preview provider. Each one is an anonymous
 * subclass that only adds an empty families list, so all three hold the same data.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminEnrollmentFamiliesListViewModel>() {
    override fun data(): List<IChildcareAdminEnrollmentFamiliesListViewModel> = listOf(
        object : PreviewChildcareAdminEnrollmentFamiliesListViewModel() {
            // Overriding with a non-null List is allowed because Compose's State is covariant in
            // its type parameter. The value is an empty list, not null.
            override val families: State<List<ChildcareAdminEnrollmentFamiliesListViewModel.Family>> =
                mutableStateOf(emptyList())
        },
        object : PreviewChildcareAdminEnrollmentFamiliesListViewModel() {
            override val families: State<List<ChildcareAdminEnrollmentFamiliesListViewModel.Family>> =
                mutableStateOf(emptyList())
        },
        object : PreviewChildcareAdminEnrollmentFamiliesListViewModel() {
            override val families: State<List<ChildcareAdminEnrollmentFamiliesListViewModel.Family>> =
                mutableStateOf(emptyList())
        },
    )
}
