/*
 * Builds the open-invoices view model for injection. The factory keeps three providers, and each
 * get() call pulls one value from each and passes them to newInstance(), which calls the view
 * model constructor directly. create() wraps the given providers in a new factory rather than
 * returning a shared one, because the factory must capture those providers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.open;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.repository.http.IBCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminOpenInvoicesViewModel_Factory implements Factory<ChildcareAdminOpenInvoicesViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminOpenInvoicesNav> navProvider;

  private final Provider<IBCHttpValues> httpValuesProvider;

  public ChildcareAdminOpenInvoicesViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminOpenInvoicesNav> navProvider,
      Provider<IBCHttpValues> httpValuesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.httpValuesProvider = httpValuesProvider;
  }

  @Override
  public ChildcareAdminOpenInvoicesViewModel get() {
    // Providers are resolved only here, at request time, not when the factory is built; whether
    // repeated calls share instances depends on how each provider is bound.
    return newInstance(savedStateHandleProvider.get(), navProvider.get(), httpValuesProvider.get());
  }

  public static ChildcareAdminOpenInvoicesViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminOpenInvoicesNav> navProvider,
      Provider<IBCHttpValues> httpValuesProvider) {
    return new ChildcareAdminOpenInvoicesViewModel_Factory(savedStateHandleProvider, navProvider, httpValuesProvider);
  }

  public static ChildcareAdminOpenInvoicesViewModel newInstance(SavedStateHandle savedStateHandle,
      ScreenChildcareAdminOpenInvoicesNav nav, IBCHttpValues httpValues) {
    return new ChildcareAdminOpenInvoicesViewModel(savedStateHandle, nav, httpValues);
  }
}
