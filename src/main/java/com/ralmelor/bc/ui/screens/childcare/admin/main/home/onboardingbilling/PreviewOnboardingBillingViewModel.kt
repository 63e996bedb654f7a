/*
 * Gives preview models a load that does nothing, leaving subclasses to supply stats.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingbilling

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewOnboardingBillingViewModel : IOnboardingBillingViewModel {
    override fun load(nav: BCNavController) {}
}
