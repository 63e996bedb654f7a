/*
 * Holds one shared composable lambda that shows the localized common save text. Because it is a
 * RowScope extension, it fits a row-based slot such as a button's content.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

/**
 * The lambda is an internal var, so any code in the module can replace it for every caller.
 */
object ComposableSingletonsChildcareAdminBillingSettingsPaymentViewKt {
    // Label of the save button.
    internal var saveLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_save))
    }
}
