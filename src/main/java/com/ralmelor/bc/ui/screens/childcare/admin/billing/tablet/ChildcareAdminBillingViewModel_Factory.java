/*
 * Builds ChildcareAdminBillingViewModel instances for Dagger by holding one Provider for each of
 * the six constructor arguments. create() wraps a set of providers in a new factory. get() pulls a
 * value from each provider and hands them to newInstance(), which does the construction. Callers
 * that already hold the six values can call newInstance() directly and skip the providers. The
 * factory keeps only its final providers, so each get() call produces a new view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.tablet;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminBillingViewModel_Factory implements Factory<ChildcareAdminBillingViewModel> {
  /**
   * Providers are stored unresolved, and nothing is fetched until get() runs, so creating the
   * factory never builds the context, the saved state, the nav or the use cases.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminBillingNav> navProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  /**
   * The constructor only assigns fields. A null provider is not rejected here; it would fail only
   * later, when get() calls it.
   */
  public ChildcareAdminBillingViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminBillingNav> navProvider,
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
  public ChildcareAdminBillingViewModel get() {
    // Each provider is asked exactly once per call, so whether two view models share a nav or use
    // case depends on how those providers are scoped. The argument order follows newInstance's
    // parameters, and because all six types differ, the compiler rejects a wrong order.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), bcHttpValuesProvider.get(), userPrivilegesProvider.get(), signInKioskConfigurationProvider.get());
  }

  public static ChildcareAdminBillingViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminBillingNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    // Each call returns a separate factory that owns its own providers; no instance is shared
    // here, unlike the parameterless factories below.
    return new ChildcareAdminBillingViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, bcHttpValuesProvider, userPrivilegesProvider, signInKioskConfigurationProvider);
  }

  public static ChildcareAdminBillingViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareAdminBillingNav nav,
      BCHttpValues bcHttpValues, GetUserPrivilegesUseCase userPrivileges,
      SIKGetSignInKioskUseCase signInKioskConfiguration) {
    // The already-resolved values are passed straight through with no null checks, in the same
    // order the view model's constructor expects.
    return new ChildcareAdminBillingViewModel(applicationContext, savedStateHandle, nav, bcHttpValues, userPrivileges, signInKioskConfiguration);
  }
}
