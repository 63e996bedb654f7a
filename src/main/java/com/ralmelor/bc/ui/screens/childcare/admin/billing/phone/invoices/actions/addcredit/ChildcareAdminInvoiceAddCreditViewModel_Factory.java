/*
 * Builds the add-credit invoice view model from six dependencies: the saved state handle, the
 * application context, the childcare and invoice lookups, the add-credit use case and the screen's
 * navigation object. get() resolves every provider at the moment it is called and passes the
 * values to newInstance, which forwards them unchanged to the view model constructor in a fixed
 * order. create only wraps the providers in a new factory and resolves nothing. Whether a provider
 * returns a shared object or a new one depends on how that dependency is bound, not on this class.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.addcredit;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.AddCreditOnInvoiceUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.GetRegularInvoiceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminInvoiceAddCreditViewModel_Factory implements Factory<ChildcareAdminInvoiceAddCreditViewModel> {
  /**
   * Each field holds a Provider rather than a value, so nothing is resolved when the factory is
   * built; every get() call asks each provider again.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<GetRegularInvoiceUseCase> getInvoiceProvider;

  private final Provider<AddCreditOnInvoiceUseCase> addCreditOnInvoiceProvider;

  private final Provider<ScreenChildcareAdminInvoiceAddCreditNav> navProvider;

  public ChildcareAdminInvoiceAddCreditViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetRegularInvoiceUseCase> getInvoiceProvider,
      Provider<AddCreditOnInvoiceUseCase> addCreditOnInvoiceProvider,
      Provider<ScreenChildcareAdminInvoiceAddCreditNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.getInvoiceProvider = getInvoiceProvider;
    this.addCreditOnInvoiceProvider = addCreditOnInvoiceProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareAdminInvoiceAddCreditViewModel get() {
    // Each call resolves all six providers and builds a new view model, so two calls give two
    // distinct view models. Java evaluates the arguments left to right, so if one provider throws,
    // the providers after it are not called and no view model is built.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getChildcareProvider.get(), getInvoiceProvider.get(), addCreditOnInvoiceProvider.get(), navProvider.get());
  }

  public static ChildcareAdminInvoiceAddCreditViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetRegularInvoiceUseCase> getInvoiceProvider,
      Provider<AddCreditOnInvoiceUseCase> addCreditOnInvoiceProvider,
      Provider<ScreenChildcareAdminInvoiceAddCreditNav> navProvider) {
    // No null checks are made here, so a null provider fails with a NullPointerException only when
    // get() calls it.
    return new ChildcareAdminInvoiceAddCreditViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getChildcareProvider, getInvoiceProvider, addCreditOnInvoiceProvider, navProvider);
  }

  /**
   * Builds the view model from values that are already resolved, so it can be called without any
   * providers; the arguments reach the constructor in the order received.
   */
  public static ChildcareAdminInvoiceAddCreditViewModel newInstance(
      SavedStateHandle savedStateHandle, Context applicationContext,
      GetChildcareUseCase getChildcare, GetRegularInvoiceUseCase getInvoice,
      AddCreditOnInvoiceUseCase addCreditOnInvoice, ScreenChildcareAdminInvoiceAddCreditNav nav) {
    return new ChildcareAdminInvoiceAddCreditViewModel(savedStateHandle, applicationContext, getChildcare, getInvoice, addCreditOnInvoice, nav);
  }
}
