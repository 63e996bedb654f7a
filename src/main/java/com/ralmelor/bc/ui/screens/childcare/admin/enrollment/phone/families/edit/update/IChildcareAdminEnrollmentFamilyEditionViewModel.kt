/*
 * Extends the family edition contract with the id of the family being edited and an observable
 * loading flag.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.update

import androidx.compose.runtime.State

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition

interface IChildcareAdminEnrollmentFamilyEditionViewModel : IChildcareAdminEnrollmentFamilyEdition {

    val familyId: Long

    val loading: State<Boolean>

}
