/*
 * Base fake for previews. saving stays false, and load and save do nothing. Because it is
 * abstract, concrete subclasses must still supply taxId.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.tax

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewChildcareAdminBillingSettingsTaxViewModel : IChildcareAdminBillingSettingsTaxViewModel {
    override val saving: State<Boolean> = mutableStateOf(false)
    override fun load() {}
    override fun save(nav: BCNavController) {}
}
