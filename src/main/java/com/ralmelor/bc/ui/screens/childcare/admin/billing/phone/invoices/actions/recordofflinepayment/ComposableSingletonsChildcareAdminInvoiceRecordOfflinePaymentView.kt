/*
 * Keeps composable button-label lambdas as fields of a single object, so each label is one lambda
 * instance rather than a new one built on every use. Each lambda renders a localized string
 * resource inside a button's RowScope.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

object ComposableSingletonsChildcareAdminInvoiceRecordOfflinePaymentViewKt {
    // Content of the save button
    internal val saveLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_save))
    }

    // Content of the ok button
    internal val okLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_ok))
    }
}
