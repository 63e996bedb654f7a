/*
 * Builds the invoice-transactions view model from seven dependencies. It takes the same
 * edit-invoice navigation type, charge-editing actions and HTTP values as the edit-invoice view
 * model. Of the use cases it takes only the childcare and transaction lookups, with no invoice
 * lookup, invoice edit or child lookup. get() resolves each provider when it is called and passes
 * the values through newInstance to the constructor in a fixed order; create only wraps the
 * providers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.GetTransactionsUseCase;
import com.ralmelor.bc.repository.http.IBCHttpValues;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminShowInvoiceTransactionsViewModel_Factory implements Factory<ChildcareAdminShowInvoiceTransactionsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<GetTransactionsUseCase> getTransactionsProvider;

  /**
   * The field is typed with the edit-invoice navigation class, so this screen and the edit screen
   * receive the same kind of navigation object.
   */
  private final Provider<ScreenChildcareAdminEditInvoiceNav> navProvider;

  private final Provider<EditChargeVMActions> editChargeVMProvider;

  private final Provider<IBCHttpValues> httpValuesProvider;

  public ChildcareAdminShowInvoiceTransactionsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetTransactionsUseCase> getTransactionsProvider,
      Provider<ScreenChildcareAdminEditInvoiceNav> navProvider,
      Provider<EditChargeVMActions> editChargeVMProvider,
      Provider<IBCHttpValues> httpValuesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.getTransactionsProvider = getTransactionsProvider;
    this.navProvider = navProvider;
    this.editChargeVMProvider = editChargeVMProvider;
    this.httpValuesProvider = httpValuesProvider;
  }

  @Override
  public ChildcareAdminShowInvoiceTransactionsViewModel get() {
    // Each call resolves all seven providers left to right and builds a new view model; an
    // exception from any provider stops construction before the later ones run.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getChildcareProvider.get(), getTransactionsProvider.get(), navProvider.get(), editChargeVMProvider.get(), httpValuesProvider.get());
  }

  public static ChildcareAdminShowInvoiceTransactionsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetTransactionsUseCase> getTransactionsProvider,
      Provider<ScreenChildcareAdminEditInvoiceNav> navProvider,
      Provider<EditChargeVMActions> editChargeVMProvider,
      Provider<IBCHttpValues> httpValuesProvider) {
    // The providers are stored as given and are not checked; a null provider fails only when get()
    // calls it.
    return new ChildcareAdminShowInvoiceTransactionsViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getChildcareProvider, getTransactionsProvider, navProvider, editChargeVMProvider, httpValuesProvider);
  }

  public static ChildcareAdminShowInvoiceTransactionsViewModel newInstance(
      SavedStateHandle savedStateHandle, Context applicationContext,
      GetChildcareUseCase getChildcare, GetTransactionsUseCase getTransactions,
      ScreenChildcareAdminEditInvoiceNav nav, EditChargeVMActions editChargeVMActions,
      IBCHttpValues httpValues) {
    // Builds the view model from values that are already resolved, so it can be called without
    // providers; the argument order matches the constructor.
    return new ChildcareAdminShowInvoiceTransactionsViewModel(savedStateHandle, applicationContext, getChildcare, getTransactions, nav, editChargeVMActions, httpValues);
  }
}
