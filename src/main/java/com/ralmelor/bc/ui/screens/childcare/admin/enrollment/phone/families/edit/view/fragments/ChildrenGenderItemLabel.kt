/*
 * Renders one gender menu entry's label; the enum's label is a string resource id that
 * stringResource resolves, so the text comes from the app's current resources.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition

internal class ChildrenGenderItemLabel(
    private val gender: AChildcareAdminEnrollmentFamilyEdition.Gender,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(gender.label))
    }
}
