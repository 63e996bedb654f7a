/*
 * Supplies the preview state for the billing settings menu as one anonymous view model. It extends
 * the preview admin layout base and implements the billing settings interface, so the menu renders
 * without loading anything. Every value is fixed, and selecting a childcare has no effect.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.main

import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

/**
 * One preview of the billing settings menu: two childcares, the first selected, with the bank
 * account entry.
 */
class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminBillingSettingsViewModel>() {
    /**
     * The list has one element, so only this single menu state is previewed.
     */
    override fun data(): List<IChildcareAdminBillingSettingsViewModel> = listOf(
        object : APreviewChildcareAdminLayoutViewModel(), IChildcareAdminBillingSettingsViewModel {
            // Matches the id of the first ViewChildcare, the one whose selected state starts true.
            override val childcareId: Long = 1
            // Marks the parent billing settings entry as the current screen.
            override val screen = ChildcareAdminMenuScreen.PARENT_BILLING_SETTINGS
            override val childcares = mutableStateOf(
                listOf(
                    IChildcareDropdownViewModel.ViewChildcare(1, "1. Childcare", mutableStateOf(true)),
                    IChildcareDropdownViewModel.ViewChildcare(2, "2. Childcare", mutableStateOf(false)),
                )
            )
            // Set to true so the bank account entry appears in the preview.
            override val showBankAccount = mutableStateOf(true)
            // Does nothing, so tapping the second childcare in a preview leaves the selection
            // unchanged.
            override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {}
        }
    )
}
