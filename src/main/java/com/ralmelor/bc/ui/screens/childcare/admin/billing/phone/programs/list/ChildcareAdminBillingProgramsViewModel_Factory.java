/*
 * Builds ChildcareAdminBillingProgramsViewModel objects for Dagger from nine providers kept since
 * construction. Nothing is resolved when the factory is made. Each get() call asks every provider
 * for a value at that moment and passes the nine results, in a fixed order, to newInstance, which
 * calls the view model constructor. create() and the public constructor set up the factory in the
 * same way. newInstance also lets a caller build the view model from ready values without any
 * providers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.billing.programs.GetBillingProgramsUseCase;
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;
import com.ralmelor.bc.business.user.GetUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminBillingProgramsViewModel_Factory implements Factory<ChildcareAdminBillingProgramsViewModel> {
  /**
   * Each field holds a provider rather than a value, so a dependency is only obtained when get()
   * runs. The same provider object is reused on every get() call.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminBillingProgramsNav> navProvider;

  private final Provider<GetChildcaresUseCase> getChildcaresProvider;

  private final Provider<GetBillingProgramsUseCase> getProgramsProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  private final Provider<GetUserUseCase> getUserProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  /**
   * Stores the providers without calling any of them, so building the factory builds no
   * dependency. A null provider is not checked here and only surfaces when get() calls it.
   */
  public ChildcareAdminBillingProgramsViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminBillingProgramsNav> navProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetBillingProgramsUseCase> getProgramsProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<GetUserUseCase> getUserProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getChildcaresProvider = getChildcaresProvider;
    this.getProgramsProvider = getProgramsProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.getUserProvider = getUserProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  @Override
  public ChildcareAdminBillingProgramsViewModel get() {
    // Every provider is called once per get(), so two get() calls produce two view model
    // instances. Whether those instances share dependencies depends on how each provider is bound.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getChildcaresProvider.get(), getProgramsProvider.get(), getSettingsProvider.get(), getUserProvider.get(), userPrivilegesProvider.get(), signInKioskConfigurationProvider.get());
  }

  /**
   * Equivalent to the public constructor, with the same parameter order, as a static entry point.
   */
  public static ChildcareAdminBillingProgramsViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminBillingProgramsNav> navProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetBillingProgramsUseCase> getProgramsProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<GetUserUseCase> getUserProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ChildcareAdminBillingProgramsViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getChildcaresProvider, getProgramsProvider, getSettingsProvider, getUserProvider, userPrivilegesProvider, signInKioskConfigurationProvider);
  }

  public static ChildcareAdminBillingProgramsViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareAdminBillingProgramsNav nav,
      GetChildcaresUseCase getChildcaresUseCase, GetBillingProgramsUseCase getProgramsUseCase,
      GetChildcareSettingsUseCase getSettingsUseCase, GetUserUseCase getUserUseCase,
      GetUserPrivilegesUseCase userPrivilegesUseCase,
      SIKGetSignInKioskUseCase signInKioskConfigurationUseCase) {
    // Arguments pass straight through in the constructor's order: context and saved state first,
    // then navigation, then the six use cases.
    return new ChildcareAdminBillingProgramsViewModel(applicationContext, savedStateHandle, nav, getChildcaresUseCase, getProgramsUseCase, getSettingsUseCase, getUserUseCase, userPrivilegesUseCase, signInKioskConfigurationUseCase);
  }
}
