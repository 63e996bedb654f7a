/*
 * Handles choosing a gender from its dropdown: the choice is written to the shared edition state
 * and the gender menu closes.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.runtime.MutableState

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition

internal class ChildrenGenderItemSelect(
    private val edition: IChildcareAdminEnrollmentFamilyEdition,
    private val gender: AChildcareAdminEnrollmentFamilyEdition.Gender,
    private val expandGender: MutableState<Boolean>,
    private val expandBloodType: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        edition.childGender.value = gender
        expandGender.value = false

        // Leads the user on to the next field: if no blood type has been picked yet (value null),
        // the blood-type dropdown opens right away; if one is already set, that menu stays closed.
        if (edition.childBloodType.value == null)
            expandBloodType.value = true
    }
}
