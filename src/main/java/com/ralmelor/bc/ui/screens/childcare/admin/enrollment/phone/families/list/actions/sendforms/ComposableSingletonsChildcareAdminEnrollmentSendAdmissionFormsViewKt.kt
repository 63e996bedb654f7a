/*
 * Holds one composable lambda, created once with the object, that shows the localized send-forms
 * text as a Text inside a RowScope, so any row-scoped content slot can take it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R

object ComposableSingletonsChildcareAdminEnrollmentSendAdmissionFormsViewKt {
    // Label of the "send forms" button
    internal val sendFormsLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.enrollment_send_forms)
        )
    }
}
