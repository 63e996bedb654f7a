/*
 * Declares what the charge library settings screen reads and calls: the auto-save and saving
 * flags, a setter for auto-save, saving with navigation, and loading.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.chargelibrary

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

interface IChildcareAdminBillingSettingsChargeLibraryViewModel {
    val autoSave: State<Boolean>
    val saving: State<Boolean>
    fun setAutoSave(value: Boolean)
    fun save(nav: BCNavController)
    fun load()
}
