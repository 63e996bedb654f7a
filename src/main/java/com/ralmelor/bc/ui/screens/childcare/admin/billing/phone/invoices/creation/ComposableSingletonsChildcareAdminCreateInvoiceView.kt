/*
 * Holds fixed composable lambdas for the invoice creation screen. Three of them render one
 * localized string in a Text, and one renders nothing. As object vals, each lambda is created once
 * and the same instance is reused.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

/** Button labels and an empty content slot used by the invoice creation screen. */
object ComposableSingletonsChildcareAdminCreateInvoiceViewKt {
    /**
     * The RowScope receiver lets these labels go straight into Row-based slots such as a button's
     * content.
     */
    internal val saveLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.common_save)
        )
    }
    internal val saveAsDraftLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.invoice_save_as_draft)
        )
    }
    internal val createLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.invoice_create)
        )
    }
    internal val emptyContent: @Composable () -> Unit = {}
}
