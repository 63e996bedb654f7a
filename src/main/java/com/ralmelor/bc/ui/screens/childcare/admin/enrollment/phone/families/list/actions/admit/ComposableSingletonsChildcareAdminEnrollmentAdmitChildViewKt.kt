/*
 * Holds one shared composable lambda that shows the localized admit-child label as row content, so
 * a button can reuse it as its content slot.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

object ComposableSingletonsChildcareAdminEnrollmentAdmitChildViewKt {
	// Content of the green "admit child" button.
	internal val admitChildLabel: @Composable RowScope.() -> Unit = {
		Text(stringResource(R.string.enrollment_families_admit_child))
	}
}
