/*
 * Builds ChildcareAdminBillingSettingsPaymentViewModel instances through Dagger's Factory
 * interface. The constructor and create only store six providers and resolve none of them. Each
 * get() call then reads one value from every provider and passes them in a fixed order to
 * newInstance, which calls the view model constructor. newInstance can also be called on its own
 * with dependencies already in hand, which skips the providers entirely.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.business.childcares.settings.UpdateChildcareSettingsUseCase;
import com.ralmelor.bc.business.user.GetUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminBillingSettingsPaymentViewModel_Factory implements Factory<ChildcareAdminBillingSettingsPaymentViewModel> {
  /**
   * The factory keeps providers rather than their values, so resolution waits until get() and is
   * repeated on every get() call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  private final Provider<GetUserUseCase> getUserProvider;

  private final Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider;

  private final Provider<ScreenChildcareAdminBillingSettingsPaymentNav> navProvider;

  public ChildcareAdminBillingSettingsPaymentViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<GetUserUseCase> getUserProvider,
      Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsPaymentNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.getUserProvider = getUserProvider;
    this.updateSettingsProvider = updateSettingsProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareAdminBillingSettingsPaymentViewModel get() {
    // Every call builds a new view model. The providers are read in field order so that the
    // arguments line up with newInstance's parameters: state handle, application context, settings
    // reader, user reader, settings writer, nav.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getSettingsProvider.get(), getUserProvider.get(), updateSettingsProvider.get(), navProvider.get());
  }

  public static ChildcareAdminBillingSettingsPaymentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<GetUserUseCase> getUserProvider,
      Provider<UpdateChildcareSettingsUseCase> updateSettingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsPaymentNav> navProvider) {
    // Does the same as the public constructor. Because this factory carries providers, each call
    // returns a new factory instead of a shared one.
    return new ChildcareAdminBillingSettingsPaymentViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getSettingsProvider, getUserProvider, updateSettingsProvider, navProvider);
  }

  public static ChildcareAdminBillingSettingsPaymentViewModel newInstance(
      SavedStateHandle savedStateHandle, Context applicationContext,
      GetChildcareSettingsUseCase getSettings, GetUserUseCase getUser,
      UpdateChildcareSettingsUseCase updateSettings,
      ScreenChildcareAdminBillingSettingsPaymentNav nav) {
    // Takes values that are already resolved, so it builds the view model without any providers.
    return new ChildcareAdminBillingSettingsPaymentViewModel(savedStateHandle, applicationContext, getSettings, getUser, updateSettings, nav);
  }
}
