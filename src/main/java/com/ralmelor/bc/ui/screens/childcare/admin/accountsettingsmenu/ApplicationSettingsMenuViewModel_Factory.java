/*
 * Builds ApplicationSettingsMenuViewModel instances from five providers: the application Context,
 * the SavedStateHandle, a ScreenApplicationSettingsMenuNav, the user-privileges use case and the
 * sign-in kiosk use case. get() resolves each provider once per call, in constructor order, and
 * passes the values to newInstance, which calls the constructor directly. The constructor and
 * create() only store the providers, so nothing is resolved until a view model is requested.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationSettingsMenuViewModel_Factory implements Factory<ApplicationSettingsMenuViewModel> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * ScreenApplicationSettingsMenuNav_Factory returns a new nav object on every get(). If that
   * factory backs this provider, each view model receives its own nav instance.
   */
  private final Provider<ScreenApplicationSettingsMenuNav> navProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  public ApplicationSettingsMenuViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenApplicationSettingsMenuNav> navProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  @Override
  public ApplicationSettingsMenuViewModel get() {
    // All five dependencies are resolved before construction, so an exception from any provider
    // stops the view model from being created.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), userPrivilegesProvider.get(), signInKioskConfigurationProvider.get());
  }

  public static ApplicationSettingsMenuViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenApplicationSettingsMenuNav> navProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ApplicationSettingsMenuViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, userPrivilegesProvider, signInKioskConfigurationProvider);
  }

  public static ApplicationSettingsMenuViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenApplicationSettingsMenuNav nav,
      GetUserPrivilegesUseCase getUserPrivilegesUseCase,
      SIKGetSignInKioskUseCase sikGetSignInKioskUseCase) {
    return new ApplicationSettingsMenuViewModel(applicationContext, savedStateHandle, nav, getUserPrivilegesUseCase, sikGetSignInKioskUseCase);
  }
}
