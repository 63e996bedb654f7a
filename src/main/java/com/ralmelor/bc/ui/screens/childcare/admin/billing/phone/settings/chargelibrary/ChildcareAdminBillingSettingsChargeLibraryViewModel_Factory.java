/*
 * Builds the charge library view model for dependency injection. The injector passes one provider
 * per constructor dependency. The public constructor and create only store those providers, so
 * nothing is resolved until get runs. get then pulls one value from each provider and passes them
 * through newInstance to the view model constructor.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.chargelibrary;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.business.childcares.settings.UpdateChildcareSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminBillingSettingsChargeLibraryViewModel_Factory implements Factory<ChildcareAdminBillingSettingsChargeLibraryViewModel> {
  /**
   * The five provider fields are assigned once in the constructor and never reassigned. Keeping
   * providers rather than values lets each get call obtain its own values.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  private final Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider;

  private final Provider<ScreenChildcareAdminBillingSettingsChargeLibraryNav> navProvider;

  public ChildcareAdminBillingSettingsChargeLibraryViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsChargeLibraryNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.updateSettingsProvider = updateSettingsProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareAdminBillingSettingsChargeLibraryViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: saved
    // state, context, get-settings, update-settings, nav. Each call builds a new view model, and
    // an exception from any provider ends the call before construction.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getSettingsProvider.get(), updateSettingsProvider.get(), navProvider.get());
  }

  public static ChildcareAdminBillingSettingsChargeLibraryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsChargeLibraryNav> navProvider) {
    return new ChildcareAdminBillingSettingsChargeLibraryViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getSettingsProvider, updateSettingsProvider, navProvider);
  }

  /**
   * Callers that already hold the values can build the view model here without providers. The
   * parameter order must stay aligned with the view model constructor, whose getSettingsSilently
   * and updateSettingsSilently slots take the two settings use cases.
   */
  public static ChildcareAdminBillingSettingsChargeLibraryViewModel newInstance(
      SavedStateHandle savedStateHandle, Context applicationContext,
      GetChildcareSettingsUseCase getSettingsSilently,
      UpdateChildcareSettingsUseCase updateSettingsSilently,
      ScreenChildcareAdminBillingSettingsChargeLibraryNav nav) {
    return new ChildcareAdminBillingSettingsChargeLibraryViewModel(savedStateHandle, applicationContext, getSettingsSilently, updateSettingsSilently, nav);
  }
}
