/*
 * Creates AdminChildcareEditViewModel instances from six dependencies: a SavedStateHandle, the
 * application Context, a use case that gets a childcare, a use case that updates one, a toast
 * handler and a ScreenChildcareEditNav. A provider for each is stored at construction. get()
 * resolves all six and passes them to newInstance, which calls the view model constructor
 * directly.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.edit;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.UpdateChildcareUseCase;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No view model is cached. Every get() builds a new AdminChildcareEditViewModel from whatever the
 * six providers return at that moment.
 */
public final class AdminChildcareEditViewModel_Factory implements Factory<AdminChildcareEditViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<UpdateChildcareUseCase> saveChildcareProvider;

  private final Provider<IToastHandler> toastProvider;

  private final Provider<ScreenChildcareEditNav> navProvider;

  public AdminChildcareEditViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<UpdateChildcareUseCase> saveChildcareProvider,
      Provider<IToastHandler> toastProvider, Provider<ScreenChildcareEditNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.saveChildcareProvider = saveChildcareProvider;
    this.toastProvider = toastProvider;
    this.navProvider = navProvider;
  }

  @Override
  public AdminChildcareEditViewModel get() {
    // Provider values are fetched left to right, in constructor-parameter order. If a provider
    // throws, construction stops before the view model exists.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getChildcareProvider.get(), saveChildcareProvider.get(), toastProvider.get(), navProvider.get());
  }

  /**
   * Same as calling the constructor directly, and it returns a new factory on each call.
   */
  public static AdminChildcareEditViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<UpdateChildcareUseCase> saveChildcareProvider,
      Provider<IToastHandler> toastProvider, Provider<ScreenChildcareEditNav> navProvider) {
    return new AdminChildcareEditViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getChildcareProvider, saveChildcareProvider, toastProvider, navProvider);
  }

  /**
   * Lets a caller that already holds the six values build the view model without providers. The
   * argument order must match the AdminChildcareEditViewModel constructor.
   */
  public static AdminChildcareEditViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, GetChildcareUseCase getChildcare,
      UpdateChildcareUseCase saveChildcare, IToastHandler toast, ScreenChildcareEditNav nav) {
    return new AdminChildcareEditViewModel(savedStateHandle, applicationContext, getChildcare, saveChildcare, toast, nav);
  }
}
