package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling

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
import com.ralmelor.bc.ui.theme.components.BCText

// Content of the "send admission form" button: icon followed by its label.
internal val sendAdmissionFormButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Rounded.AddCircle,
        contentDescription = stringResource(R.string.enrollment_enrolling_send_admission_form),
        modifier = Modifier.padding(end = 5.dp),
    )
    Text(stringResource(R.string.enrollment_enrolling_send_admission_form))
}

/**
 * Label-only content drawn with BCText instead of the Material Text used above. Every lambda below
 * has the same RowScope receiver, so any of them can fill the same content slot.
 */
internal val viewFormAnswerButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_view_form_answer_title))
}

/**
 * Each label is read through stringResource during composition, so it follows the current locale
 * and configuration.
 */
internal val admitChildButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_admit_child))
}

internal val archiveFormButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_archive_form))
}

internal val addToExistingChildButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_add_to_existing_child))
}

internal val addToWaitingListButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_add_to_waitlist))
}

internal val sendEmailButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_send_email))
}

internal val deleteFormButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_delete_form))
}

internal val resendFormButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_resend_form))
}
