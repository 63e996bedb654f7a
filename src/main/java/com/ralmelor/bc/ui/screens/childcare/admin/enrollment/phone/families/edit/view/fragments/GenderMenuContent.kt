/*
 * Fills a gender dropdown with one item per Gender enum constant. Labels and click handling come
 * from ChildrenGenderItemLabel and ChildrenGenderItemSelect. The click handler receives the
 * edition and both the gender and blood type expansion flags, so a selection can update the form
 * and change either menu's expanded state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition

private class GenderMenuContent(
    private val edition: IChildcareAdminEnrollmentFamilyEdition,
    private val expandGender: MutableState<Boolean>,
    private val expandBloodType: MutableState<Boolean>,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // values() returns constants in declaration order, which fixes the menu order, and a new
        // constant gets an item without any change here.
        AChildcareAdminEnrollmentFamilyEdition.Gender.values().forEach { gender ->
            DropdownMenuItem(
                text = ChildrenGenderItemLabel(gender),
                onClick = ChildrenGenderItemSelect(edition, gender, expandGender, expandBloodType)
            )
        }
    }
}
