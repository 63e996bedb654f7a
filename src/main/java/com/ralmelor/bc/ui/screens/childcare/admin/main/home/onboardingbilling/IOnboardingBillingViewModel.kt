/*
 * Contract for the onboarding billing screen: the view calls load with the nav controller, then
 * renders the grouped statistics exposed through stats.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingbilling

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.stats.ChildcareHomeViewStatGroup

interface IOnboardingBillingViewModel {
	val stats: State<List<ChildcareHomeViewStatGroup>>

	fun load(nav: BCNavController)
}
