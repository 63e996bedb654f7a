/*
 * Feeds the theming preview provider two view models, no privileges and then all privileges, so
 * the setup screen previews in both states.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingsetup

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<ISetupAccountViewModel>() {
    override fun data(): List<ISetupAccountViewModel> {
        return listOf(
            PreviewDataProviderNoPrivileges(),
            PreviewDataProviderAllPrivileges(),
        )
    }
}
