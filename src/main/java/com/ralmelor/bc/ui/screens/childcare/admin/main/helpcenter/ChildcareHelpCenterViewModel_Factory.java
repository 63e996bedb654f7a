/*
 * Creates ChildcareHelpCenterViewModel instances from five dependencies: the application Context,
 * a SavedStateHandle, the help-center navigation object, a user-privileges use case and a
 * sign-in-kiosk use case. A Provider is held for each, and get() resolves them and passes them
 * through newInstance, the only place here that calls the view model's constructor. A change to
 * that constructor's parameters must therefore be mirrored in newInstance, get(), create() and
 * this class's constructor.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.helpcenter;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareHelpCenterViewModel_Factory implements Factory<ChildcareHelpCenterViewModel> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareHelpCenterNav> navProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  /**
   * The providers are only stored; nothing is resolved until get(), and a null provider fails
   * there with NullPointerException.
   */
  public ChildcareHelpCenterViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareHelpCenterNav> navProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  @Override
  public ChildcareHelpCenterViewModel get() {
    // Each call builds a new view model and asks every provider again, in parameter order; no
    // result is cached here.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), userPrivilegesProvider.get(), signInKioskConfigurationProvider.get());
  }

  public static ChildcareHelpCenterViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareHelpCenterNav> navProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ChildcareHelpCenterViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, userPrivilegesProvider, signInKioskConfigurationProvider);
  }

  public static ChildcareHelpCenterViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareHelpCenterNav nav,
      GetUserPrivilegesUseCase userPrivileges, SIKGetSignInKioskUseCase signInKioskConfiguration) {
    return new ChildcareHelpCenterViewModel(applicationContext, savedStateHandle, nav, userPrivileges, signInKioskConfiguration);
  }
}
