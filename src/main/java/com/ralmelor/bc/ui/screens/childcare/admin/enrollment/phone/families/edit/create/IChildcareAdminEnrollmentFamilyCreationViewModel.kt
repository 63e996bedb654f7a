/*
 * Adds a loading flag and a save action to the shared family edition contract for the creation
 * screen.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.create

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition

interface IChildcareAdminEnrollmentFamilyCreationViewModel : IChildcareAdminEnrollmentFamilyEdition {
  /**
   * Exposed as Compose State, so readers recompose when it changes.
   */
  val loading: State<Boolean>

  /**
   * Navigation after saving is left to the implementation.
   */
  abstract fun saveFamily(nav: BCNavController)
}
