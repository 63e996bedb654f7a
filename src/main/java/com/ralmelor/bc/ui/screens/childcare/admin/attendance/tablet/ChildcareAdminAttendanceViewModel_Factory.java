/*
 * Builds ChildcareAdminAttendanceViewModel instances from six providers: application context,
 * SavedStateHandle, the attendance screen nav, BCHttpValues, the user-privileges use case and the
 * sign-in kiosk use case. create() and the constructor only store the providers. get() pulls one
 * value from each provider and passes them to newInstance, which calls the view model constructor
 * directly. Nothing is cached, so every get() call yields a new view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.attendance.tablet;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminAttendanceViewModel_Factory implements Factory<ChildcareAdminAttendanceViewModel> {
  /**
   * Providers are held unresolved, so constructing the factory fetches none of the six
   * dependencies.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminAttendanceNav> navProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  public ChildcareAdminAttendanceViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminAttendanceNav> navProvider,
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
  public ChildcareAdminAttendanceViewModel get() {
    // Calls each provider once, left to right in constructor-parameter order; if one throws, the
    // later providers are not called and no view model is built.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), bcHttpValuesProvider.get(), userPrivilegesProvider.get(), signInKioskConfigurationProvider.get());
  }

  public static ChildcareAdminAttendanceViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminAttendanceNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ChildcareAdminAttendanceViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, bcHttpValuesProvider, userPrivilegesProvider, signInKioskConfigurationProvider);
  }

  /**
   * Takes already-resolved values in the same order as the constructor, so callers holding all six
   * can build the view model without any Provider.
   */
  public static ChildcareAdminAttendanceViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareAdminAttendanceNav nav,
      BCHttpValues bcHttpValues, GetUserPrivilegesUseCase userPrivileges,
      SIKGetSignInKioskUseCase signInKioskConfiguration) {
    return new ChildcareAdminAttendanceViewModel(applicationContext, savedStateHandle, nav, bcHttpValues, userPrivileges, signInKioskConfiguration);
  }
}
