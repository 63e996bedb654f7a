/*
 * Gives the theming preview provider a list of preview view models, each an anonymous subclass
 * that only fills in the abstract `parents` list.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

/**
 * Preview data to use when the view is displayed in a preview.
 */
class PreviewDataProvider: DCThemingPreviewDataProvider<IChildcareAdminBillingFamiliesViewModel>() {
    /**
     * All three entries are built the same way with an empty `parents` list, so each preview
     * renders the view with no families listed.
     */
    override fun data(): List<IChildcareAdminBillingFamiliesViewModel> = listOf<PreviewChildcareAdminBillingFamiliesViewModel>(
        object : PreviewChildcareAdminBillingFamiliesViewModel() {
            override val parents: State<List<ChildcareAdminBillingFamiliesViewModel.Parent>> = mutableStateOf(emptyList())
        },
        object : PreviewChildcareAdminBillingFamiliesViewModel() {
            override val parents: State<List<ChildcareAdminBillingFamiliesViewModel.Parent>> = mutableStateOf(emptyList())
        },
        object : PreviewChildcareAdminBillingFamiliesViewModel() {
            override val parents: State<List<ChildcareAdminBillingFamiliesViewModel.Parent>> = mutableStateOf(emptyList())
        },
    )
}
