/*
 * Builds ChildcareAdminBillingFamiliesViewModel from eight injected providers: the application
 * context, the saved state, the screen's nav object and five use-case providers. The constructor
 * keeps one provider per dependency. get() resolves each provider once and passes the values to
 * newInstance, which calls the view model's constructor. create() is the static entry point that
 * wraps a set of providers in a new factory.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.parents.GetParentsUseCase;
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminBillingFamiliesViewModel_Factory implements Factory<ChildcareAdminBillingFamiliesViewModel> {
  /**
   * The application context comes first here, while the record-offline-payment factory takes
   * SavedStateHandle first. Each factory follows the constructor order of its own view model, so
   * argument lists cannot be copied between the two by position.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminBillingFamiliesNav> navProvider;

  private final Provider<GetChildcaresUseCase> getChildcaresProvider;

  private final Provider<GetParentsUseCase> getParentsProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  public ChildcareAdminBillingFamiliesViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminBillingFamiliesNav> navProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetParentsUseCase> getParentsProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getChildcaresProvider = getChildcaresProvider;
    this.getParentsProvider = getParentsProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  @Override
  public ChildcareAdminBillingFamiliesViewModel get() {
    // Java evaluates these arguments left to right, so any work or exception inside one provider's
    // get() happens before the later providers are asked. An exception from any of them ends the
    // call, and no view model is built.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getChildcaresProvider.get(), getParentsProvider.get(), getSettingsProvider.get(), userPrivilegesProvider.get(), signInKioskConfigurationProvider.get());
  }

  public static ChildcareAdminBillingFamiliesViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminBillingFamiliesNav> navProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetParentsUseCase> getParentsProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    // create() does not check its arguments. A null provider is stored as is and only shows up
    // when get() dereferences it.
    return new ChildcareAdminBillingFamiliesViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getChildcaresProvider, getParentsProvider, getSettingsProvider, userPrivilegesProvider, signInKioskConfigurationProvider);
  }

  public static ChildcareAdminBillingFamiliesViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareAdminBillingFamiliesNav nav,
      GetChildcaresUseCase getChildcaresUseCase, GetParentsUseCase getParentsUseCase,
      GetChildcareSettingsUseCase getSettingsUseCase, GetUserPrivilegesUseCase userPrivilegesUseCase,
      SIKGetSignInKioskUseCase signInKioskConfigurationUseCase) {
    // newInstance takes values that are already resolved. A caller holding the eight objects can
    // build the view model without wrapping them in providers.
    return new ChildcareAdminBillingFamiliesViewModel(applicationContext, savedStateHandle, nav, getChildcaresUseCase, getParentsUseCase, getSettingsUseCase, userPrivilegesUseCase, signInKioskConfigurationUseCase);
  }
}
