/*
 * Builds a MainNav from seven screen navigation objects (home, help center, video tutorials,
 * onboarding billing, account setup, the account settings menu and in-rooms). One Provider is kept
 * per screen, and get() pulls one value from each and passes them to the static
 * provideSettingsNav. That method delegates to IoC.INSTANCE and rejects a null result. Callers can
 * either go through create() and get(), or call provideSettingsNav directly with instances they
 * already hold.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main;

import com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu.ScreenApplicationSettingsMenuNav;
import com.ralmelor.bc.ui.screens.childcare.admin.inrooms.ScreenChildcareInRoomsNav;
import com.ralmelor.bc.ui.screens.childcare.admin.main.helpcenter.ScreenChildcareHelpCenterNav;
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.ScreenChildcareHomeNav;
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingbilling.ScreenOnboardingBillingNav;
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingsetup.ScreenSetupAccountNav;
import com.ralmelor.bc.ui.screens.childcare.admin.main.videotutorials.ScreenChildcareVideoTutorialsNav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IoC_ProvideSettingsNavFactory implements Factory<MainNav> {
  private final Provider<ScreenChildcareHomeNav> homeProvider;

  private final Provider<ScreenChildcareHelpCenterNav> helpCenterProvider;

  private final Provider<ScreenChildcareVideoTutorialsNav> videosProvider;

  private final Provider<ScreenOnboardingBillingNav> onboardingBillingProvider;

  private final Provider<ScreenSetupAccountNav> onboardingSetupProvider;

  private final Provider<ScreenApplicationSettingsMenuNav> accountSettingsMenuProvider;

  private final Provider<ScreenChildcareInRoomsNav> inRoomsProvider;

  /**
   * Providers are stored as given, without being called and without null checks, so a null
   * provider only shows up as a NullPointerException on the first get().
   */
  public IoC_ProvideSettingsNavFactory(Provider<ScreenChildcareHomeNav> homeProvider,
      Provider<ScreenChildcareHelpCenterNav> helpCenterProvider,
      Provider<ScreenChildcareVideoTutorialsNav> videosProvider,
      Provider<ScreenOnboardingBillingNav> onboardingBillingProvider,
      Provider<ScreenSetupAccountNav> onboardingSetupProvider,
      Provider<ScreenApplicationSettingsMenuNav> accountSettingsMenuProvider,
      Provider<ScreenChildcareInRoomsNav> inRoomsProvider) {
    this.homeProvider = homeProvider;
    this.helpCenterProvider = helpCenterProvider;
    this.videosProvider = videosProvider;
    this.onboardingBillingProvider = onboardingBillingProvider;
    this.onboardingSetupProvider = onboardingSetupProvider;
    this.accountSettingsMenuProvider = accountSettingsMenuProvider;
    this.inRoomsProvider = inRoomsProvider;
  }

  @Override
  public MainNav get() {
    // Java evaluates these arguments left to right, so the providers are asked in parameter order,
    // home first and inRooms last. If one throws, the later ones are never asked and no MainNav is
    // built. Whether repeated calls yield fresh or shared screen objects depends on the providers'
    // own bindings.
    return provideSettingsNav(homeProvider.get(), helpCenterProvider.get(), videosProvider.get(), onboardingBillingProvider.get(), onboardingSetupProvider.get(), accountSettingsMenuProvider.get(), inRoomsProvider.get());
  }

  /**
   * Behaves like the constructor and adds no caching, so each call returns a distinct factory
   * wrapping the given providers.
   */
  public static IoC_ProvideSettingsNavFactory create(Provider<ScreenChildcareHomeNav> homeProvider,
      Provider<ScreenChildcareHelpCenterNav> helpCenterProvider,
      Provider<ScreenChildcareVideoTutorialsNav> videosProvider,
      Provider<ScreenOnboardingBillingNav> onboardingBillingProvider,
      Provider<ScreenSetupAccountNav> onboardingSetupProvider,
      Provider<ScreenApplicationSettingsMenuNav> accountSettingsMenuProvider,
      Provider<ScreenChildcareInRoomsNav> inRoomsProvider) {
    return new IoC_ProvideSettingsNavFactory(homeProvider, helpCenterProvider, videosProvider, onboardingBillingProvider, onboardingSetupProvider, accountSettingsMenuProvider, inRoomsProvider);
  }

  public static MainNav provideSettingsNav(ScreenChildcareHomeNav homeNav,
      ScreenChildcareHelpCenterNav helpCenterNav, ScreenChildcareVideoTutorialsNav videosNav,
      ScreenOnboardingBillingNav onboardingBillingNav, ScreenSetupAccountNav onboardingSetupNav,
      ScreenApplicationSettingsMenuNav accountSettingsMenuNav, ScreenChildcareInRoomsNav inRoomsNav) {
    // checkNotNullFromProvides returns the value unchanged when it is present and throws
    // NullPointerException when IoC.INSTANCE.provideSettingsNav returns null, so neither this
    // method nor get() ever hands back a null MainNav.
    return Preconditions.checkNotNullFromProvides(IoC.INSTANCE.provideSettingsNav(homeNav, helpCenterNav, videosNav, onboardingBillingNav, onboardingSetupNav, accountSettingsMenuNav, inRoomsNav));
  }
}
