/*
 * Holds two composable lambdas that draw an add-circle icon followed by an add-family label, and
 * they can only be invoked where a RowScope receiver is available. Each one reads a single string
 * resource twice, once as the icon's content description and once as the visible text. The icon
 * gets 5.dp of end padding to separate it from the text.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list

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

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsChildcareAdminEnrollmentFamiliesListViewKt {
    /**
     * Short-label variant. Because it is a val on an object, one lambda instance is created and
     * then shared by every caller.
     */
    val addFamilyLabel: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.AddCircle,
            contentDescription = stringResource(
                R.string.enrollment_families_add
            ),
            modifier = Modifier.padding(end = 5.dp)
        )
        Text(
            text = stringResource(
                R.string.enrollment_families_add
            )
        )
    }

    /**
     * Same layout as addFamilyLabel, but with the long add-family label.
     */
    val addFamilyLongLabel: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.AddCircle,
            contentDescription = stringResource(
                R.string.enrollment_families_add_long
            ),
            modifier = Modifier.padding(end = 5.dp)
        )
        Text(
            text = stringResource(
                R.string.enrollment_families_add_long
            )
        )
    }
}
