/*
 * Supplies preview view models to the theming preview provider: currently one instance, built on
 * the no-op preview base, with a fresh, empty tax id holder.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.tax

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminBillingSettingsTaxViewModel>() {

    override fun data(): List<IChildcareAdminBillingSettingsTaxViewModel> = listOf(
        object : PreviewChildcareAdminBillingSettingsTaxViewModel() {
            override val taxId = TextFieldValueHolder()
        },
    )
}
