/*
 * Supplies a single fixed implementation of the view model interface for previews, with a preset
 * account number, so the screen renders without the use case or navigation.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.bankaccount

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminBillingSettingsBankAccountViewModel>() {
    override fun data(): List<IChildcareAdminBillingSettingsBankAccountViewModel> = listOf(
        object : IChildcareAdminBillingSettingsBankAccountViewModel {
            override val bankAccountNumber: MutableState<String?> = mutableStateOf("1234 5678 9012")

            // Does nothing, so a preview that calls load keeps the preset number.
            override fun load() {}
        }
    )
}
