/*
 * Hilt module that builds the admin host's MainNav in the singleton component from seven injected
 * screen navs. Dagger resolves each parameter, so every one of these seven types needs a binding
 * or the build fails.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main

import com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu.ScreenApplicationSettingsMenuNav
import com.ralmelor.bc.ui.screens.childcare.admin.inrooms.ScreenChildcareInRoomsNav
import com.ralmelor.bc.ui.screens.childcare.admin.main.helpcenter.ScreenChildcareHelpCenterNav
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.ScreenChildcareHomeNav
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingbilling.ScreenOnboardingBillingNav
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingsetup.ScreenSetupAccountNav
import com.ralmelor.bc.ui.screens.childcare.admin.main.videotutorials.ScreenChildcareVideoTutorialsNav
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The main screens of the admin host: home, its onboarding screens, help, tutorials, the
 * application settings menu and in-rooms.
 */
@Module
@InstallIn(SingletonComponent::class)
object IoC {
    /**
     * The provider has no scope annotation, so each injection of MainNav runs it again and builds
     * a new MainNav holding the same seven entries.
     */
    @Provides
    fun provideSettingsNav(
        homeNav: ScreenChildcareHomeNav,
        helpCenterNav: ScreenChildcareHelpCenterNav,
        videosNav: ScreenChildcareVideoTutorialsNav,
        onboardingBillingNav: ScreenOnboardingBillingNav,
        onboardingSetupNav: ScreenSetupAccountNav,
        accountSettingsMenuNav: ScreenApplicationSettingsMenuNav,
        inRoomsNav: ScreenChildcareInRoomsNav,
    ): MainNav = MainNav().apply {
        // Each parameter has one matching add call. A new main screen needs both, or its nav is
        // injected but never added to MainNav.
        add(homeNav)
        add(helpCenterNav)
        add(videosNav)
        add(onboardingBillingNav)
        add(onboardingSetupNav)
        add(accountSettingsMenuNav)
        add(inRoomsNav)
    }
}
