/*
 * Handles a tap on one blood-type menu entry: it stores the chosen type in the shared edition
 * state, then closes the dropdown by clearing the same expand flag the menu was opened with.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition

internal class ChildrenBloodTypeItemSelect(
    private val edition: IChildcareAdminEnrollmentFamilyEdition,
    private val type: AChildcareAdminEnrollmentFamilyEdition.BloodType,
    private val expand: MutableState<Boolean>,
    private val next: FocusRequester,
) : () -> Unit {
    override fun invoke() {
        edition.childBloodType.value = type
        expand.value = false

        // Focus moves to the next field only while the child's full legal name is blank; if a name
        // is already entered, focus stays where it is.
        if (edition.childFullLegalName.isBlank())
            next.requestFocus()
    }
}
