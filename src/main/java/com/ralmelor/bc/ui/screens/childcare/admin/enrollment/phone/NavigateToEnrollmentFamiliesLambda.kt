/*
 * Click handler that navigates to the enrollment families list for the view model's childcare. It
 * reads childcareId only when invoked, so navigation uses the id held at click time.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.ScreenChildcareAdminEnrollmentFamiliesListNav

internal class NavigateToEnrollmentFamiliesLambda(
	private val nav: BCNavController,
	private val vm: IChildcareAdminLayoutViewModel,
): () -> Unit {
	override fun invoke() {
		ScreenChildcareAdminEnrollmentFamiliesListNav.gotoEnrollmentFamilies(
			nav = nav,
			childcareId = vm.childcareId,
		)
	}
}
