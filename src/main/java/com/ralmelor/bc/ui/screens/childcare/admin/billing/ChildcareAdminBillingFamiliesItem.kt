/*
 * Draws one billing menu entry: a 32 dp families icon above a short label, both centred in a
 * column. The icon is tinted onBackground only while the layout view model's screen is
 * PARENT_BILLING_FAMILIES, and secondary otherwise, which marks the entry as current. The model is
 * read during composition, so the highlight follows the screen held when the entry recomposes.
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

class ChildcareAdminBillingFamiliesItem(private val model: IChildcareAdminLayoutViewModel) {

    /**
     * This is an extension on RowScope, so it can only be called inside a Row, for example through
     * with(item) { Content() }. The body uses no RowScope member.
     */
    @Composable
    fun RowScope.Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.families),
                contentDescription = stringResource(R.string.childcare_admin_billing_menu_families),
                modifier = Modifier.height(32.dp).width(32.dp),
                tint = when (model.screen) {
                    // Any other screen value, including the other billing screens, falls through
                    // to the secondary tint.
                    ChildcareAdminMenuScreen.PARENT_BILLING_FAMILIES -> MaterialTheme.colorScheme.onBackground
                    else -> MaterialTheme.colorScheme.secondary
                }
            )
            // The label is limited to two lines and ends in an ellipsis, so a long translation
            // cannot make the entry taller than that.
            BCText(
                stringResource(R.string.childcare_admin_billing_menu_families_short),
                style = MaterialTheme.typography.labelSmall.copy(textAlign = TextAlign.Center),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
