/*
 * Builds the blood-type dropdown contents, with one item for each BloodType constant in
 * declaration order; ChildrenBloodTypeItemLabel draws each label and ChildrenBloodTypeItemSelect
 * handles each click. The edition state, expand flag and focus target passed in here go to every
 * item, so whichever entry is picked writes to the same state, closes the same menu and may move
 * focus to the same next field.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition

internal class ChildrenBloodTypeMenu(
    private val edition: IChildcareAdminEnrollmentFamilyEdition,
    private val expand: MutableState<Boolean>,
    private val next: FocusRequester,
) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        AChildcareAdminEnrollmentFamilyEdition.BloodType.values().forEach { type ->
            DropdownMenuItem(
                text = ChildrenBloodTypeItemLabel(type),
                onClick = ChildrenBloodTypeItemSelect(edition, type, expand, next)
            )
        }
    }
}
