/*
 * Lists the enrollment statuses shown in the admin UI, each with a string resource for its text.
 * editableFields is a fixed subset of these statuses, and Label picks a label component and colors
 * for each status.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.invoiceArchived
import com.ralmelor.bc.ui.theme.invoiceArchivedContainer
import com.ralmelor.bc.ui.theme.components.BCGreenLabel
import com.ralmelor.bc.ui.theme.components.BCLabel
import com.ralmelor.bc.ui.theme.components.BCOrangeLabel

enum class EnrollmentStatusData(@StringRes val label: Int) {
    PROSPECT(R.string.enrollment_status_prospect),
    WAITLISTED(R.string.enrollment_status_waitlisted),
    TOURED(R.string.enrollment_status_toured),
    APPLIED(R.string.enrollment_status_applied),
    ADMITTED(R.string.enrollment_status_admitted),
    ARCHIVED(R.string.enrollment_status_archived),
    ENROLLING(R.string.enrollment_status_enrolling),
    ;

    companion object {
        /**
         * values() keeps declaration order, so this yields PROSPECT, WAITLISTED, TOURED and
         * APPLIED, leaving out ADMITTED, ARCHIVED and ENROLLING.
         */
        val editableFields = EnrollmentStatusData.values().filter {
            it != ADMITTED && it != ARCHIVED && it != ENROLLING
        }
    }

    @Composable
    fun Label() {
        // PROSPECT, TOURED, ADMITTED and ENROLLING share the theme's primary colors; WAITLISTED
        // uses the orange label, APPLIED the green one, and ARCHIVED the invoice archived colors.
        when (this) {
            PROSPECT -> BCLabel(stringResource(label), textColor = MaterialTheme.colorScheme.primary, backgroundColor = MaterialTheme.colorScheme.primaryContainer)
            WAITLISTED -> BCOrangeLabel(stringResource(label))
            TOURED -> BCLabel(stringResource(label), textColor = MaterialTheme.colorScheme.primary, backgroundColor = MaterialTheme.colorScheme.primaryContainer)
            APPLIED -> BCGreenLabel(stringResource(label))
            ADMITTED -> BCLabel(stringResource(label), textColor = MaterialTheme.colorScheme.primary, backgroundColor = MaterialTheme.colorScheme.primaryContainer)
            ARCHIVED -> BCLabel(stringResource(label), textColor = invoiceArchived, backgroundColor = invoiceArchivedContainer)
            ENROLLING -> BCLabel(stringResource(label), textColor = MaterialTheme.colorScheme.primary, backgroundColor = MaterialTheme.colorScheme.primaryContainer)
        }
    }
}
