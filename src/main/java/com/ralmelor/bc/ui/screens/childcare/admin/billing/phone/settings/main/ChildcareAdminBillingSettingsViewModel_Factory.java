/*
 * Builds the main billing settings view model for dependency injection from seven providers:
 * context, saved state, nav, the childcares use case, childcare settings, user privileges and the
 * sign-in kiosk use case. The constructor and create only store the providers. get pulls one value
 * from each and passes them through newInstance to the view model constructor. As a result,
 * construction work and any provider failure happen on each get call, not when the factory is
 * created.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.main;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminBillingSettingsViewModel_Factory implements Factory<ChildcareAdminBillingSettingsViewModel> {
  /**
   * Each provider field is assigned once in the constructor. The declaration order of the fields
   * has no effect; the argument order that matters is the one fixed by newInstance and the view
   * model constructor.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminBillingSettingsNav> navProvider;

  private final Provider<GetChildcaresUseCase> getChildcaresProvider;

  private final Provider<GetChildcareSettingsUseCase> getChildcareSettingsProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  public ChildcareAdminBillingSettingsViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminBillingSettingsNav> navProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetChildcareSettingsUseCase> getChildcareSettingsProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getChildcaresProvider = getChildcaresProvider;
    this.getChildcareSettingsProvider = getChildcareSettingsProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  @Override
  public ChildcareAdminBillingSettingsViewModel get() {
    // Arguments are evaluated left to right, so providers are queried from context through the
    // kiosk use case in that order. Each call returns a new view model, and an exception from any
    // provider stops the call before the view model is built.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getChildcaresProvider.get(), getChildcareSettingsProvider.get(), userPrivilegesProvider.get(), signInKioskConfigurationProvider.get());
  }

  public static ChildcareAdminBillingSettingsViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminBillingSettingsNav> navProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetChildcareSettingsUseCase> getChildcareSettingsProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ChildcareAdminBillingSettingsViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getChildcaresProvider, getChildcareSettingsProvider, userPrivilegesProvider, signInKioskConfigurationProvider);
  }

  /**
   * Every construction path, including get and any direct caller, ends here, so this is the only
   * place where values are mapped onto the view model constructor. A change to that constructor's
   * parameters needs matching changes here and in get, create, the constructor and the fields.
   */
  public static ChildcareAdminBillingSettingsViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareAdminBillingSettingsNav nav,
      GetChildcaresUseCase getChildcares, GetChildcareSettingsUseCase getChildcareSettings,
      GetUserPrivilegesUseCase userPrivileges,
      SIKGetSignInKioskUseCase signInKioskConfiguration) {
    return new ChildcareAdminBillingSettingsViewModel(applicationContext, savedStateHandle, nav, getChildcares, getChildcareSettings, userPrivileges, signInKioskConfiguration);
  }
}
