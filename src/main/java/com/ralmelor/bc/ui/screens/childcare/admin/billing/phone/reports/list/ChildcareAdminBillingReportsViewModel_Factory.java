/*
 * Builds ChildcareAdminBillingReportsViewModel objects for Dagger from seven providers kept since
 * construction. No provider is called when the factory is made. Each get() call pulls one value
 * from every provider and hands the seven results, in a fixed order, to newInstance, which calls
 * the view model constructor. create() and the constructor are equivalent ways to set up the
 * factory, and newInstance builds the view model from ready values without providers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.list;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminBillingReportsViewModel_Factory implements Factory<ChildcareAdminBillingReportsViewModel> {
  /**
   * Providers rather than values are stored, so each dependency is fetched fresh on every get()
   * call through the same provider object.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminBillingReportsNav> navProvider;

  private final Provider<GetChildcaresUseCase> getChildcaresProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  /**
   * Only keeps references; no provider runs here, and a null one is not caught until get() calls
   * it.
   */
  public ChildcareAdminBillingReportsViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminBillingReportsNav> navProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getChildcaresProvider = getChildcaresProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  @Override
  public ChildcareAdminBillingReportsViewModel get() {
    // One call to each provider per get(), so repeated get() calls give separate view model
    // instances. Sharing of the underlying dependencies is decided by each provider's binding.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getChildcaresProvider.get(), getSettingsProvider.get(), userPrivilegesProvider.get(), signInKioskConfigurationProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same seven providers in the same order.
   */
  public static ChildcareAdminBillingReportsViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminBillingReportsNav> navProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ChildcareAdminBillingReportsViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getChildcaresProvider, getSettingsProvider, userPrivilegesProvider, signInKioskConfigurationProvider);
  }

  public static ChildcareAdminBillingReportsViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareAdminBillingReportsNav nav,
      GetChildcaresUseCase getChildcaresUseCase, GetChildcareSettingsUseCase getSettingsUseCase,
      GetUserPrivilegesUseCase userPrivilegesUseCase,
      SIKGetSignInKioskUseCase signInKioskConfigurationUseCase) {
    // Passes arguments straight through in constructor order: context, saved state, navigation,
    // then the four use cases.
    return new ChildcareAdminBillingReportsViewModel(applicationContext, savedStateHandle, nav, getChildcaresUseCase, getSettingsUseCase, userPrivilegesUseCase, signInKioskConfigurationUseCase);
  }
}
