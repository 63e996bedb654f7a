/*
 * Builds ChildcareAdminEnrollmentStoreViewModel instances for Dagger from six injected providers.
 * The constructor, or the equivalent static create(), only stores the providers. get() then pulls
 * one value from each provider and passes them to newInstance(), which calls the ViewModel
 * constructor directly. get() asks every provider again on each call, so each call yields a new
 * ViewModel. Whether the dependencies inside it are shared depends on how their own bindings are
 * scoped.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.store;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentPromotionalVideoUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminEnrollmentStoreViewModel_Factory implements Factory<ChildcareAdminEnrollmentStoreViewModel> {
  /**
   * Providers are kept instead of resolved values, so no dependency is looked up until get() runs.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminEnrollmentStoreNav> navProvider;

  private final Provider<GetEnrollmentPromotionalVideoUseCase> getPromotionalVideoProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  public ChildcareAdminEnrollmentStoreViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentStoreNav> navProvider,
      Provider<GetEnrollmentPromotionalVideoUseCase> getPromotionalVideoProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getPromotionalVideoProvider = getPromotionalVideoProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  @Override
  public ChildcareAdminEnrollmentStoreViewModel get() {
    // Each provider is called once per get(), left to right, so one that throws stops construction
    // before the ViewModel exists. The arguments are positional and must stay in the same order as
    // newInstance() and the ViewModel constructor.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getPromotionalVideoProvider.get(), userPrivilegesProvider.get(), signInKioskConfigurationProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same six providers in the same order. It
   * returns a new factory on every call rather than a shared one.
   */
  public static ChildcareAdminEnrollmentStoreViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentStoreNav> navProvider,
      Provider<GetEnrollmentPromotionalVideoUseCase> getPromotionalVideoProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ChildcareAdminEnrollmentStoreViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getPromotionalVideoProvider, userPrivilegesProvider, signInKioskConfigurationProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies build the ViewModel without any
   * providers. It adds no checks and forwards every argument unchanged to the constructor.
   */
  public static ChildcareAdminEnrollmentStoreViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareAdminEnrollmentStoreNav nav,
      GetEnrollmentPromotionalVideoUseCase getPromotionalVideoUseCase,
      GetUserPrivilegesUseCase userPrivilegesUseCase,
      SIKGetSignInKioskUseCase signInKioskConfigurationUseCase) {
    return new ChildcareAdminEnrollmentStoreViewModel(applicationContext, savedStateHandle, nav, getPromotionalVideoUseCase, userPrivilegesUseCase, signInKioskConfigurationUseCase);
  }
}
