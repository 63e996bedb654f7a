/*
 * Builds ChildcareAdminEnrollmentViewModel objects for Dagger. The constructor only stores six
 * Providers. Each get() call asks every Provider for a value and passes the results to
 * newInstance, which calls the view model constructor. create wraps the same six Providers in a
 * new factory. Because Provider.get() runs on every call, each Provider's own scoping decides
 * whether two view models share a dependency or get separate ones.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminEnrollmentViewModel_Factory implements Factory<ChildcareAdminEnrollmentViewModel> {
  /**
   * Providers are held for the factory's lifetime and read only inside get(), so no dependency is
   * resolved when the factory itself is built.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminEnrollmentNav> navProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  public ChildcareAdminEnrollmentViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  @Override
  public ChildcareAdminEnrollmentViewModel get() {
    // Java evaluates these arguments left to right, so the Providers are resolved in this order.
    // If one throws, no view model is created. All six types differ, so putting an argument in the
    // wrong slot fails at compile time.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), bcHttpValuesProvider.get(), userPrivilegesProvider.get(), signInKioskConfigurationProvider.get());
  }

  public static ChildcareAdminEnrollmentViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ChildcareAdminEnrollmentViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, bcHttpValuesProvider, userPrivilegesProvider, signInKioskConfigurationProvider);
  }

  /**
   * Static, so a caller that already holds resolved dependencies can build the view model without
   * Provider wrappers. No arguments are checked, so a null goes straight into the constructor.
   */
  public static ChildcareAdminEnrollmentViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareAdminEnrollmentNav nav,
      BCHttpValues bcHttpValues, GetUserPrivilegesUseCase gupuc,
      SIKGetSignInKioskUseCase sikgsikuc) {
    return new ChildcareAdminEnrollmentViewModel(applicationContext, savedStateHandle, nav, bcHttpValues, gupuc, sikgsikuc);
  }
}
