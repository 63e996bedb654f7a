/*
 * Builds the notifications settings view model for dependency injection. It stores five providers
 * in the constructor or create without using them. get then draws one value from each and hands
 * them through newInstance to the view model constructor, so nothing is resolved until get is
 * called.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.business.childcares.settings.UpdateChildcareSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminBillingSettingsNotificationsViewModel_Factory implements Factory<ChildcareAdminBillingSettingsNotificationsViewModel> {
  /**
   * The five provider fields are set once in the constructor and never change. Holding providers
   * instead of values lets each get call ask them afresh.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  private final Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider;

  private final Provider<ScreenChildcareAdminBillingSettingsNotificationsNav> navProvider;

  public ChildcareAdminBillingSettingsNotificationsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsNotificationsNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.updateSettingsProvider = updateSettingsProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareAdminBillingSettingsNotificationsViewModel get() {
    // Arguments are evaluated left to right: saved state, context, get-settings, update-settings,
    // then nav. Every call yields a new view model, and a throwing provider aborts the call before
    // construction.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getSettingsProvider.get(), updateSettingsProvider.get(), navProvider.get());
  }

  public static ChildcareAdminBillingSettingsNotificationsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsNotificationsNav> navProvider) {
    return new ChildcareAdminBillingSettingsNotificationsViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getSettingsProvider, updateSettingsProvider, navProvider);
  }

  /**
   * Builds the view model directly from ready values. The parameter order must match the view
   * model constructor, whose getSettingsSilently and updateSettingsSilently slots receive the
   * settings use cases.
   */
  public static ChildcareAdminBillingSettingsNotificationsViewModel newInstance(
      SavedStateHandle savedStateHandle, Context applicationContext,
      GetChildcareSettingsUseCase getSettingsSilently,
      UpdateChildcareSettingsUseCase updateSettingsSilently,
      ScreenChildcareAdminBillingSettingsNotificationsNav nav) {
    return new ChildcareAdminBillingSettingsNotificationsViewModel(savedStateHandle, applicationContext, getSettingsSilently, updateSettingsSilently, nav);
  }
}
