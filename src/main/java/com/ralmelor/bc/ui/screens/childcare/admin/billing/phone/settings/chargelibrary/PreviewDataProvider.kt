/*
 * Supplies themed preview data for the charge library screen: a single view model built on the
 * preview base, with auto-save turned off.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.chargelibrary

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminBillingSettingsChargeLibraryViewModel>() {
    override fun data(): List<IChildcareAdminBillingSettingsChargeLibraryViewModel> = listOf(
        object : PreviewChildcareAdminBillingSettingsChargeLibraryViewModel() {
            // autoSave is the only member the base leaves abstract, so it is the one value each
            // preview must set.
            override val autoSave: State<Boolean> = mutableStateOf(false)
        },
    )
}
