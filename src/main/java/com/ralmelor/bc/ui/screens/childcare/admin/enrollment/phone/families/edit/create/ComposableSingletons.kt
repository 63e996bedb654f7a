/*
 * Holds one shared composable lambda that shows the family-creation title text as the content of a
 * button row.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

/**
 * As an object, its lambda is created once and reused by every caller.
 */
object ComposableSingletonsChildcareAdminEnrollmentFamiliesCreationViewKt {
  // Content of the green button on the family creation screen
  internal val newFamilyLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.enrollment_families_creation_title))
  }
}
