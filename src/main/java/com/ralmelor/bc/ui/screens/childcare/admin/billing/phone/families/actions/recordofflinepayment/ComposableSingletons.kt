/*
 * Shared composable lambdas that render localized button labels inside a RowScope. Each is a val
 * on an object, so callers reuse one lambda instance instead of building a new one on every
 * composition.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

object ComposableSingletons
{
    object ChildcareAdminParentRecordOfflinePaymentViewKt
    {
        // Content of the green "save" button
        internal val saveLabel: @Composable (RowScope.() -> Unit) = {
            Text(stringResource(R.string.common_save))
        }

        // Content of the "ok" button
        internal val datePickerOkLabel: @Composable (RowScope.() -> Unit) = {
            Text(stringResource(R.string.common_ok))
        }
    }
}
