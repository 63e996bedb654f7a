package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

// Content of the save button
internal val saveButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.common_save)
    )
}
