/*
 * Builds the bank account settings ViewModel from a saved state handle, a settings-reading use
 * case and the screen's nav object. create() just stores the three providers. get() resolves each
 * provider once per call, in constructor order, and passes the results to newInstance, which
 * invokes the constructor. Callers that already hold the values can call newInstance directly and
 * bypass the providers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.bankaccount;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminBillingSettingsBankAccountViewModel_Factory implements Factory<ChildcareAdminBillingSettingsBankAccountViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  private final Provider<ScreenChildcareAdminBillingSettingsBankAccountNav> navProvider;

  public ChildcareAdminBillingSettingsBankAccountViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsBankAccountNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareAdminBillingSettingsBankAccountViewModel get() {
    // A new ViewModel comes back on every call, while its dependencies are as shared or as fresh
    // as their own bindings make them.
    return newInstance(savedStateHandleProvider.get(), getSettingsProvider.get(), navProvider.get());
  }

  public static ChildcareAdminBillingSettingsBankAccountViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsBankAccountNav> navProvider) {
    // Nothing is resolved here, so a provider that throws only does so on the first get().
    return new ChildcareAdminBillingSettingsBankAccountViewModel_Factory(savedStateHandleProvider, getSettingsProvider, navProvider);
  }

  public static ChildcareAdminBillingSettingsBankAccountViewModel newInstance(
      SavedStateHandle savedStateHandle, GetChildcareSettingsUseCase getSettings,
      ScreenChildcareAdminBillingSettingsBankAccountNav nav) {
    return new ChildcareAdminBillingSettingsBankAccountViewModel(savedStateHandle, getSettings, nav);
  }
}
