/*
 * Shows the family creation screen by reusing the family edition display with parent editing not
 * opened. It passes a centered green save button as extra content. Saving is handed to the
 * creation view model together with the nav controller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.DisplayChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.BCButtonGreen

@Composable
fun DisplayChildcareAdminEnrollmentFamilyCreation(nav: BCNavController, vm: IChildcareAdminEnrollmentFamilyCreationViewModel) {
	DisplayChildcareAdminEnrollmentFamilyEdition(nav, openParentEdition = false, vm) {
		// The full-width row with only vertical padding keeps the button horizontally centered.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 0.dp, vertical = 5.dp),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.Top,
		) {
			// Saving goes through the creation view model with the nav controller, not through the
			// edit actions' close callbacks.
			BCButtonGreen(onClick = { vm.saveFamily(nav) }) {
				Text(text = stringResource(R.string.save))
			}
		}
	}
}
