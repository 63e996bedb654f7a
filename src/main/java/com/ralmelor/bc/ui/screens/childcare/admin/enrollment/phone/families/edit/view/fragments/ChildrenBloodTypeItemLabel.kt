/*
 * Renders one blood-type menu entry's label as plain text taken straight from the enum constant's
 * label, with no resource lookup, unlike the gender entry label, which goes through
 * stringResource.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition

internal class ChildrenBloodTypeItemLabel(
    private val type: AChildcareAdminEnrollmentFamilyEdition.BloodType,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(type.label)
    }
}
