package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.tax

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

/**
 * Contract the tax settings screen depends on, so both the Hilt view model and preview fakes can
 * drive it.
 */
interface IChildcareAdminBillingSettingsTaxViewModel {
    val taxId: TextFieldValueHolder
    val saving: State<Boolean>
    fun load()
    fun save(nav: BCNavController)
}
