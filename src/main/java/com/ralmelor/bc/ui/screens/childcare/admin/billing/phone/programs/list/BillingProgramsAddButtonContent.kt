/*
 * Supplies the inner content of the add-program button on the billing programs list. It shows an
 * add-circle icon with end padding, then a localized label; the same string also serves as the
 * icon's content description.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R

/**
 * The RowScope receiver matches the content slot of Material 3 buttons, so this lambda can be
 * passed straight in as their row content.
 */
val BillingProgramsAddButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Rounded.AddCircle,
        contentDescription = stringResource(R.string.billing_programs_add),
        modifier = Modifier.padding(end = 5.dp)
    )
    Text(text = stringResource(R.string.billing_programs_add))
}
