/*
 * Supplies the reusable composable content for the admin edit screen: OK, Cancel and Save button
 * labels and a red trash icon for removing an admin. Each is built once as a lambda value in this
 * object, so callers share one instance rather than creating a new lambda on every recomposition.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.colorRed
import com.ralmelor.bc.ui.theme.components.BCText

internal object ComposableSingletons {
    /**
     * The RowScope receiver lets these labels be passed directly as Material3 button content,
     * whose slot has the same receiver.
     */
    val okLabel: @Composable RowScope.() -> Unit = {

        BCText(
            text = string(R.string.common_ok),
            color = MaterialTheme.colorScheme.onPrimary
        )
    }
    val cancelLabel: @Composable RowScope.() -> Unit = {

        BCText(
            text = string(R.string.common_cancel),
            color = MaterialTheme.colorScheme.onBackground
        )
    }
    val removeAdminIcon: @Composable () -> Unit = {

        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.trash),
            contentDescription = stringResource(R.string.adminchildcare_admin_field_remove_admin),
            tint = colorRed
        )
    }
    val saveLabel: @Composable RowScope.() -> Unit = {

        Text(text = stringResource(R.string.common_save))
    }
}
