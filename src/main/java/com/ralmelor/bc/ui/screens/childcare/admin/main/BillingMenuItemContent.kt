/*
 * Draws the parent billing entry of the childcare admin menu as a centered column with a 32 dp
 * icon above a text label. The view model is kept for the life of the object and read again on
 * each composition. Its current screen decides the icon tint: only the billing programs screen
 * gives the highlighted color. The label is capped at two lines and ends in an ellipsis when it
 * runs longer.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main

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

/**
 * Instances are called like a composable function, and the view model given at construction is
 * their only state.
 */
internal class BillingMenuItemContent(
    private val vm: IChildcareAdminLayoutViewModel
) {

    // Content of the parent billing menu button, drawn inside the button's row
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Copies the property into a local value that the column's content lambda reads.
        val vm = vm
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                val rHeartIcon = painterResource(id = R.drawable.invoices)
                val heartIconId = stringResource(id = R.string.childcare_admin_billing_menu_invoices)
                val focusedColor = if (vm.screen == ChildcareAdminMenuScreen.PARENT_BILLING_BILLING_PROGRAMS) {
                    // Highlighted tint, used only when the screen equals
                    // PARENT_BILLING_BILLING_PROGRAMS exactly.
                    MaterialTheme.colorScheme.onBackground
                } else {
                    // Every other screen value gets the secondary color.
                    MaterialTheme.colorScheme.secondary
                }
                Icon(
                    painter = rHeartIcon,
                    contentDescription = heartIconId,
                    modifier = Modifier
                        .height(32.dp)
                        .width(32.dp),
                    tint = focusedColor,
                )
                BCText(
                    text = stringResource(id = R.string.childcare_admin_menu_parent_billing),
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.labelSmall.copy(
                        textAlign = TextAlign.Center
                    ),
                    maxLines = 2
                )
            }
        )
    }
}
