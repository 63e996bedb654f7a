/*
 * Builds ChildcareAdminBillingSettingsTaxViewModel instances through Dagger's Factory interface.
 * Five providers are stored at construction and left unresolved. Each get() call reads all of them
 * and hands the values to newInstance, which calls the view model constructor. Unlike the payment
 * view model, this one takes no user use case.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.tax;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.business.childcares.settings.UpdateChildcareSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminBillingSettingsTaxViewModel_Factory implements Factory<ChildcareAdminBillingSettingsTaxViewModel> {
  /**
   * The factory stores providers, not values, so every get() resolves each dependency again.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  private final Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider;

  private final Provider<ScreenChildcareAdminBillingSettingsTaxNav> navProvider;

  public ChildcareAdminBillingSettingsTaxViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsTaxNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.updateSettingsProvider = updateSettingsProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareAdminBillingSettingsTaxViewModel get() {
    // Every call yields a new view model. The argument order is state handle, application context,
    // settings reader, settings writer, nav, matching newInstance.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getSettingsProvider.get(), updateSettingsProvider.get(), navProvider.get());
  }

  public static ChildcareAdminBillingSettingsTaxViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsTaxNav> navProvider) {
    // Because the factory holds providers, each call returns a distinct factory rather than a
    // shared instance.
    return new ChildcareAdminBillingSettingsTaxViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getSettingsProvider, updateSettingsProvider, navProvider);
  }

  public static ChildcareAdminBillingSettingsTaxViewModel newInstance(
      SavedStateHandle savedStateHandle, Context applicationContext,
      GetChildcareSettingsUseCase getSettings, UpdateChildcareSettingsUseCase updateSettings,
      ScreenChildcareAdminBillingSettingsTaxNav nav) {
    // Accepts dependencies that are already resolved, so a caller can build the view model
    // directly without providers.
    return new ChildcareAdminBillingSettingsTaxViewModel(savedStateHandle, applicationContext, getSettings, updateSettings, nav);
  }
}
