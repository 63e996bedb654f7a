/*
 * Draws the enrolling entry of the phone enrollment menu as a 32 dp icon stacked above a centred
 * label, both taken from app resources. The icon colour marks the entry as current when the view
 * model reports the enrolling screen.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone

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
 * Declared on RowScope, so it can only be called inside a Row's content lambda.
 */
@Composable
internal fun RowScope.EnrollingButtonContent(
    vm: IChildcareAdminLayoutViewModel
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val icon = painterResource(id = R.drawable.enrollment)
        // The label string also serves as the icon's content description, so accessibility
        // services announce the same text shown below it.
        val iconDescription = stringResource(
            id = R.string.childcare_admin_menu_enrollment_enrolling
        )
        // Only an exact match with ENROLLMENT_ENROLLING gets onBackground; every other screen
        // value, including ENROLLMENT_FORMS, falls back to secondary.
        val tint = if (vm.screen == ChildcareAdminMenuScreen.ENROLLMENT_ENROLLING) {
            MaterialTheme.colorScheme.onBackground
        } else {
            MaterialTheme.colorScheme.secondary
        }
        Icon(
            painter = icon,
            contentDescription = iconDescription,
            modifier = Modifier
                .height(32.dp)
                .width(32.dp),
            tint = tint
        )
        // A long label wraps to at most two centred lines, and anything beyond that ends in an
        // ellipsis.
        BCText(
            text = stringResource(id = R.string.childcare_admin_menu_enrollment_enrolling),
            style = MaterialTheme.typography.labelSmall
                .copy(textAlign = TextAlign.Center),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
