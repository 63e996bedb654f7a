/*
 * Constructs ChildcareAdminStaffViewModel instances for Dagger from six providers: application
 * context, saved state, the tablet staff nav, HTTP values, the user-privileges use case and the
 * sign-in-kiosk use case. create() stores the providers, and get() resolves each of them on every
 * call and passes the results to newInstance(), which invokes the constructor. No value is kept
 * between calls, so each get() builds a new view model with dependencies resolved at that moment.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.staff.tablet;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminStaffViewModel_Factory implements Factory<ChildcareAdminStaffViewModel> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Here the nav is third in the constructor order, ahead of the HTTP values, unlike the staff
   * list factory where it comes last.
   */
  private final Provider<ScreenChildcareAdminStaffNav> navProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  public ChildcareAdminStaffViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminStaffNav> navProvider,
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
  public ChildcareAdminStaffViewModel get() {
    // Arguments follow newInstance()'s parameter order by position; changing the view model's
    // constructor means updating this call, newInstance() and create() together.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), bcHttpValuesProvider.get(), userPrivilegesProvider.get(), signInKioskConfigurationProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static ChildcareAdminStaffViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminStaffNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ChildcareAdminStaffViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, bcHttpValuesProvider, userPrivilegesProvider, signInKioskConfigurationProvider);
  }

  public static ChildcareAdminStaffViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareAdminStaffNav nav,
      BCHttpValues bcHttpValues, GetUserPrivilegesUseCase getUserPrivilegesUseCase,
      SIKGetSignInKioskUseCase sikGetSignInKioskUseCase) {
    return new ChildcareAdminStaffViewModel(applicationContext, savedStateHandle, nav, bcHttpValues, getUserPrivilegesUseCase, sikGetSignInKioskUseCase);
  }
}
