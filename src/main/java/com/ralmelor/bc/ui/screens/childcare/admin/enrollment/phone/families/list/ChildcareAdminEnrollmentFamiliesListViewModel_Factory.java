/*
 * Builds ChildcareAdminEnrollmentFamiliesListViewModel for dependency injection through Dagger's
 * Factory interface. The seven providers are stored once, by the constructor or create(), and are
 * only asked for values when get() runs. Each get() call therefore resolves every dependency again
 * and hands them to newInstance, which calls the view model's constructor. Callers that already
 * hold the seven objects can call newInstance directly and skip the providers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentChildrenUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminEnrollmentFamiliesListViewModel_Factory implements Factory<ChildcareAdminEnrollmentFamiliesListViewModel> {
  /**
   * Providers are held rather than their values, so building the factory resolves nothing. Whether
   * a provider returns the same object on each call depends on how it was bound, not on this
   * class.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminEnrollmentFamiliesListNav> navProvider;

  private final Provider<GetChildcaresUseCase> getChildCaresProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<GetEnrollmentChildrenUseCase> getFamiliesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  public ChildcareAdminEnrollmentFamiliesListViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentFamiliesListNav> navProvider,
      Provider<GetChildcaresUseCase> getChildCaresProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<GetEnrollmentChildrenUseCase> getFamiliesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getChildCaresProvider = getChildCaresProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.getFamiliesProvider = getFamiliesProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in declaration order,
   * from the application context to the sign-in kiosk use case. A provider that throws ends the
   * call before the view model is built, and nothing from one call is kept for the next.
   */
  @Override
  public ChildcareAdminEnrollmentFamiliesListViewModel get() {
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getChildCaresProvider.get(), userPrivilegesProvider.get(), getFamiliesProvider.get(), signInKioskConfigurationProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the dependency-free factories below that reuse one
   * instance, because each factory is tied to its own set of providers.
   */
  public static ChildcareAdminEnrollmentFamiliesListViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentFamiliesListNav> navProvider,
      Provider<GetChildcaresUseCase> getChildCaresProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<GetEnrollmentChildrenUseCase> getFamiliesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ChildcareAdminEnrollmentFamiliesListViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getChildCaresProvider, userPrivilegesProvider, getFamiliesProvider, signInKioskConfigurationProvider);
  }

  /**
   * Parameter order mirrors both the view model constructor and the argument list in get(). Adding
   * or reordering a dependency means changing the fields, the constructor, create, get and this
   * method together.
   */
  public static ChildcareAdminEnrollmentFamiliesListViewModel newInstance(
      Context applicationContext, SavedStateHandle savedStateHandle,
      ScreenChildcareAdminEnrollmentFamiliesListNav nav, GetChildcaresUseCase getChildCares,
      GetUserPrivilegesUseCase userPrivileges, GetEnrollmentChildrenUseCase getFamilies,
      SIKGetSignInKioskUseCase signInKioskConfiguration) {
    return new ChildcareAdminEnrollmentFamiliesListViewModel(applicationContext, savedStateHandle, nav, getChildCares, userPrivileges, getFamilies, signInKioskConfiguration);
  }
}
