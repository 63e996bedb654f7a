/*
 * Holds one shared composable lambda, for use inside a Row, that draws an add-circle icon followed
 * by the add-program label. The same string resource serves as the icon's content description and
 * as the visible text.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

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

internal object ComposableSingletonsChildcareAdminInvoicesViewKt {
    /**
     * Declared as a val in an object, the lambda is created once; the 5 dp end padding separates
     * the icon from the label.
     */
    val addProgramIconAndLabel: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Rounded.AddCircle,
            contentDescription = stringResource(id = R.string.billing_programs_add),
            modifier = Modifier.padding(end = 5.dp)
        )
        Text(text = stringResource(id = R.string.billing_programs_add))
    }
}
