/*
 * Holds two composable label lambdas as object-level values, so each is created once and reused
 * rather than rebuilt on every recomposition. Each one reads its text with stringResource during
 * composition, so it follows the current configuration, and draws it on a single line with
 * AutoSizeText.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.AutoSizeConstraint
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

// Labels of the "add administrator" and "add teacher" buttons
internal object ComposableSingletonsChildcareAdminStaffListViewKt {

    /**
     * The RowScope receiver lets this lambda be passed directly as a Material3 Button content
     * slot; the text is 14 sp in onPrimary, the color meant for content over the primary color,
     * and 10 sp goes to AutoSizeConstraint.
     */
    val addAdministratorLabel: @Composable RowScope.() -> Unit = { ->
        val adminstaff_list_add_administrator_buttonText = stringResource(
            R.string.adminchildcare_stafflist_add_administrator
        )
        AutoSizeText(
            text = adminstaff_list_add_administrator_buttonText,
            maxLines = 1,
            style = bcTextStyleDefaults(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onPrimary
            ),
            autoSizeConstraint = AutoSizeConstraint(10.sp)
        )
    }

    /**
     * Same style values as addAdministratorLabel, so the two buttons match. Change both together.
     */
    val addTeacherLabel: @Composable RowScope.() -> Unit = { ->
        val adminstaff_list_add_teacher_buttonText = stringResource(
            R.string.adminchildcare_stafflist_add_teacher
        )
        AutoSizeText(
            text = adminstaff_list_add_teacher_buttonText,
            maxLines = 1,
            style = bcTextStyleDefaults(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onPrimary
            ),
            autoSizeConstraint = AutoSizeConstraint(10.sp)
        )
    }
}
