/*
 * Draws the icon and label shown inside a billing menu reports button. The class keeps the layout
 * view model and exposes a composable invoke operator declared on RowScope, so a caller can only
 * invoke it from within a Row's content. The view model's current screen decides the icon tint.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.theme.components.BCText

class ReportsButtonContent(private val vm: IChildcareAdminLayoutViewModel)  {

    /**
     * Stacks a fixed 32dp icon above its label, both centered horizontally in the column.
     */
    @Composable
    operator fun RowScope.invoke() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The icon's content description uses the full reports string, while the visible label
            // below uses the shorter variant. The tint is onBackground only when the screen is
            // PARENT_BILLING_REPORTS; on PARENT_BILLING_SETTINGS, for example, it falls back to
            // secondary.
            Icon(
                painterResource(id = R.drawable.reports),
                stringResource(id = R.string.childcare_admin_billing_menu_reports),
                modifier = Modifier
                    .height(32.dp)
                    .width(32.dp),
                tint = if (vm.screen == ChildcareAdminMenuScreen.PARENT_BILLING_REPORTS)
                    MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.secondary)

            // A label that needs more than two lines is cut off at the end of the second line with
            // an ellipsis.
            BCText(
                stringResource(id = R.string.childcare_admin_billing_menu_reports_short),
                style = MaterialTheme.typography.labelSmall.copy(textAlign = TextAlign.Center),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2)
        }
    }
}
