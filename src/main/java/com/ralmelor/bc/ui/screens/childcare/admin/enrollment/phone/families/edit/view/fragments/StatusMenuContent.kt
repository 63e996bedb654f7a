/*
 * Fills the enrollment status dropdown with the entries of EnrollmentStatusData.editableFields,
 * each labelled from its string resource. A selection stores the entry in the edition's
 * childStatus, collapses the menu through the shared expand flag, and may move focus to the next
 * field through the supplied FocusRequester.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.EnrollmentStatusData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition

/**
 * The next requester should already be attached to a field through Modifier.focusRequester when an
 * item is clicked.
 */
internal class StatusMenuContent(
    private val edition: IChildcareAdminEnrollmentFamilyEdition,
    private val expand: MutableState<Boolean>,
    private val next: FocusRequester,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Only entries in editableFields are offered, so a status outside that list cannot be
        // picked from this menu.
        EnrollmentStatusData.editableFields.forEach { data ->
            DropdownMenuItem(
                text = { Text(stringResource(data.label)) },
                onClick = {
                    edition.childStatus.value = data
                    expand.value = false

                    // Move on to the allergies field only while it is still empty
                    if (edition.childAllergies.isBlank()) next.requestFocus()
                }
            )
        }
    }
}
