/*
 * Gives previews a base view model whose saving flag stays false and whose set, save and load
 * calls do nothing. Each preview then only has to supply the autoSave state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.chargelibrary

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewChildcareAdminBillingSettingsChargeLibraryViewModel : IChildcareAdminBillingSettingsChargeLibraryViewModel {
    override val saving: State<Boolean> = mutableStateOf(false)
    override fun setAutoSave(value: Boolean) {}
    override fun save(nav: BCNavController) {}
    override fun load() {}
}
