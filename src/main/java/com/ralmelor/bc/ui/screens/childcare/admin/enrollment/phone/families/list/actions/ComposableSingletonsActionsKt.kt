package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * Contains the label lambdas for the action buttons of the families list.
 */
object ComposableSingletonsActionsKt {
    /**
     * Displays the label of the action that opens the family details
     */
    internal val openDetailsLabel: @Composable RowScope.() -> Unit = {
        BCText(
            text = stringResource(
                id = R.string.enrollment_families_open_details
            )
        )
    }

    /**
     * Displays the label of the action that archives a child
     */
    internal val archiveChildLabel: @Composable RowScope.() -> Unit = {
        BCText(
            text = stringResource(
                id = R.string.enrollment_families_archive_child
            )
        )
    }

    /**
     * Displays the label of the action that sends admission forms
     */
    internal val sendAdmissionFormsLabel: @Composable RowScope.() -> Unit = {
        BCText(
            text = stringResource(
                id = R.string.enrollment_families_send_admission_forms
            )
        )
    }

    /**
     * Displays the label of the action that admits a child
     */
    internal val admitChildLabel: @Composable RowScope.() -> Unit = {
        BCText(
            text = stringResource(
                id = R.string.enrollment_families_admit_child
            )
        )
    }

    /**
     * Displays the label of the action that sends an email
     */
    internal val sendEmailLabel: @Composable RowScope.() -> Unit = {
        BCText(
            text = stringResource(
                id = R.string.enrollment_families_send_email
            )
        )
    }
}
