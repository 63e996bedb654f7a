/*
 * Builds the branding settings ViewModel from six dependencies: a saved state handle, the
 * application Context, use cases to read and to update childcare settings, the screen's nav object
 * and the HTTP values object. The factory holds one Provider per argument, and create() wraps them
 * without resolving anything. get() resolves all six and passes them to newInstance, which calls
 * the constructor. newInstance also accepts already-built values and skips the providers entirely.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.branding;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.business.childcares.settings.UpdateChildcareSettingsUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminBillingSettingsBrandingViewModel_Factory implements Factory<ChildcareAdminBillingSettingsBrandingViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  private final Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider;

  private final Provider<ScreenChildcareAdminBillingSettingsBrandingNav> navProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  /**
   * The parameter order must match the six fields and the ViewModel constructor. Every provider
   * here has a distinct type, so swapping two of them fails to compile instead of silently mixing
   * values.
   */
  public ChildcareAdminBillingSettingsBrandingViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsBrandingNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.updateSettingsProvider = updateSettingsProvider;
    this.navProvider = navProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
  }

  @Override
  public ChildcareAdminBillingSettingsBrandingViewModel get() {
    // Providers are resolved left to right on each call, so one that throws stops construction
    // before later ones are asked. For example, if the update use case provider fails, the nav and
    // HTTP values providers are never called.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getSettingsProvider.get(), updateSettingsProvider.get(), navProvider.get(), bcHttpValuesProvider.get());
  }

  public static ChildcareAdminBillingSettingsBrandingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsBrandingNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider) {
    return new ChildcareAdminBillingSettingsBrandingViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getSettingsProvider, updateSettingsProvider, navProvider, bcHttpValuesProvider);
  }

  public static ChildcareAdminBillingSettingsBrandingViewModel newInstance(
      SavedStateHandle savedStateHandle, Context applicationContext,
      GetChildcareSettingsUseCase getSettings, UpdateChildcareSettingsUseCase updateSettings,
      ScreenChildcareAdminBillingSettingsBrandingNav nav, BCHttpValues bcHttpValues) {
    return new ChildcareAdminBillingSettingsBrandingViewModel(savedStateHandle, applicationContext, getSettings, updateSettings, nav, bcHttpValues);
  }
}
