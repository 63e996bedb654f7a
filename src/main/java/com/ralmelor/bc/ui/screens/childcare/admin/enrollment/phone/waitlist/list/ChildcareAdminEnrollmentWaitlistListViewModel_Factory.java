/*
 * Builds ChildcareAdminEnrollmentWaitlistListViewModel instances for Dagger from eight injected
 * providers. These cover the application context, saved state, navigation, childcare lookup, user
 * privileges, waitlist loading, waitlist moves and the sign-in kiosk use case. The constructor, or
 * the static create(), only stores them. get() resolves each provider and forwards the results to
 * newInstance(), which invokes the ViewModel constructor. A new ViewModel is produced on every
 * get() call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.waitlist.list;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentWaitlistedChildrenUseCase;
import com.ralmelor.bc.business.childcares.enrollment.MoveChildInEnrollmentWaitlistUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminEnrollmentWaitlistListViewModel_Factory implements Factory<ChildcareAdminEnrollmentWaitlistListViewModel> {
  /**
   * Each field keeps a provider, not a value, so resolution is deferred until get() and repeated
   * on every call.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminEnrollmentWaitlistListNav> navProvider;

  private final Provider<GetChildcaresUseCase> getChildCaresProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<GetEnrollmentWaitlistedChildrenUseCase> getWaitlistProvider;

  private final Provider<MoveChildInEnrollmentWaitlistUseCase> moveProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  public ChildcareAdminEnrollmentWaitlistListViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentWaitlistListNav> navProvider,
      Provider<GetChildcaresUseCase> getChildCaresProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<GetEnrollmentWaitlistedChildrenUseCase> getWaitlistProvider,
      Provider<MoveChildInEnrollmentWaitlistUseCase> moveProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    // Fields are assigned without null checks, so a null provider only surfaces as a failure when
    // get() dereferences it.
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getChildCaresProvider = getChildCaresProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.getWaitlistProvider = getWaitlistProvider;
    this.moveProvider = moveProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  @Override
  public ChildcareAdminEnrollmentWaitlistListViewModel get() {
    // The eight providers are called left to right, once per call. A failure in any of them aborts
    // before the ViewModel is constructed. The argument order must match newInstance() and the
    // constructor exactly.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getChildCaresProvider.get(), userPrivilegesProvider.get(), getWaitlistProvider.get(), moveProvider.get(), signInKioskConfigurationProvider.get());
  }

  /**
   * Static equivalent of the constructor with identical parameter order. Each call returns a
   * separate factory, unlike the shared singleton used by the parameterless factories.
   */
  public static ChildcareAdminEnrollmentWaitlistListViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentWaitlistListNav> navProvider,
      Provider<GetChildcaresUseCase> getChildCaresProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<GetEnrollmentWaitlistedChildrenUseCase> getWaitlistProvider,
      Provider<MoveChildInEnrollmentWaitlistUseCase> moveProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ChildcareAdminEnrollmentWaitlistListViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getChildCaresProvider, userPrivilegesProvider, getWaitlistProvider, moveProvider, signInKioskConfigurationProvider);
  }

  /**
   * Path for callers that already have every dependency resolved. It performs no validation and
   * passes the eight arguments straight through in constructor order.
   */
  public static ChildcareAdminEnrollmentWaitlistListViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareAdminEnrollmentWaitlistListNav nav,
      GetChildcaresUseCase getChildCaresUseCase,
      GetUserPrivilegesUseCase userPrivilegesUseCase,
      GetEnrollmentWaitlistedChildrenUseCase getWaitlistUseCase,
      MoveChildInEnrollmentWaitlistUseCase moveUseCase,
      SIKGetSignInKioskUseCase signInKioskConfigurationUseCase) {
    return new ChildcareAdminEnrollmentWaitlistListViewModel(applicationContext, savedStateHandle, nav, getChildCaresUseCase, userPrivilegesUseCase, getWaitlistUseCase, moveUseCase, signInKioskConfigurationUseCase);
  }
}
