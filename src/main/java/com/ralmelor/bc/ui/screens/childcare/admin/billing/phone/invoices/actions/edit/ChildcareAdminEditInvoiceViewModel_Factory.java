/*
 * Builds the edit-invoice view model from ten dependencies: the saved state handle, the
 * application context, five use cases (childcare, transactions, invoice, invoice edit and child
 * lookup), the edit-invoice navigation object, the charge-editing actions and the HTTP values.
 * get() resolves each provider when it is called and hands the values to newInstance, which
 * forwards them unchanged to the constructor in a fixed order. create only wraps the providers, so
 * no dependency is touched until the first get() call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.EditInvoiceUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.GetRegularInvoiceUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.GetTransactionsUseCase;
import com.ralmelor.bc.business.childcares.children.GetChildUseCase;
import com.ralmelor.bc.repository.http.IBCHttpValues;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminEditInvoiceViewModel_Factory implements Factory<ChildcareAdminEditInvoiceViewModel> {
  /**
   * Like the other nine fields, this keeps a Provider so that resolution is deferred until get()
   * and repeated on every call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<GetTransactionsUseCase> getTransactionsProvider;

  private final Provider<GetRegularInvoiceUseCase> getInvoiceProvider;

  private final Provider<EditInvoiceUseCase> editInvoiceProvider;

  private final Provider<GetChildUseCase> getChildProvider;

  /**
   * This navigation type is also the one the invoice-transactions view model factory takes.
   */
  private final Provider<ScreenChildcareAdminEditInvoiceNav> navProvider;

  private final Provider<EditChargeVMActions> editChargeVMProvider;

  /**
   * It is the last dependency in every parameter list here, so it is resolved after all the others
   * in get().
   */
  private final Provider<IBCHttpValues> httpValuesProvider;

  public ChildcareAdminEditInvoiceViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetTransactionsUseCase> getTransactionsProvider,
      Provider<GetRegularInvoiceUseCase> getInvoiceProvider,
      Provider<EditInvoiceUseCase> editInvoiceProvider,
      Provider<GetChildUseCase> getChildProvider,
      Provider<ScreenChildcareAdminEditInvoiceNav> navProvider,
      Provider<EditChargeVMActions> editChargeVMProvider,
      Provider<IBCHttpValues> httpValuesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.getTransactionsProvider = getTransactionsProvider;
    this.getInvoiceProvider = getInvoiceProvider;
    this.editInvoiceProvider = editInvoiceProvider;
    this.getChildProvider = getChildProvider;
    this.navProvider = navProvider;
    this.editChargeVMProvider = editChargeVMProvider;
    this.httpValuesProvider = httpValuesProvider;
  }

  @Override
  public ChildcareAdminEditInvoiceViewModel get() {
    // Each call resolves all ten providers left to right and builds a new view model. If any
    // provider throws, the providers after it are not called and nothing is built.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getChildcareProvider.get(), getTransactionsProvider.get(), getInvoiceProvider.get(), editInvoiceProvider.get(), getChildProvider.get(), navProvider.get(), editChargeVMProvider.get(), httpValuesProvider.get());
  }

  public static ChildcareAdminEditInvoiceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetTransactionsUseCase> getTransactionsProvider,
      Provider<GetRegularInvoiceUseCase> getInvoiceProvider,
      Provider<EditInvoiceUseCase> editInvoiceProvider,
      Provider<GetChildUseCase> getChildProvider,
      Provider<ScreenChildcareAdminEditInvoiceNav> navProvider,
      Provider<EditChargeVMActions> editChargeVMProvider,
      Provider<IBCHttpValues> httpValuesProvider) {
    // The providers are stored exactly as given and are not checked; a null provider fails only
    // when get() reaches it.
    return new ChildcareAdminEditInvoiceViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getChildcareProvider, getTransactionsProvider, getInvoiceProvider, editInvoiceProvider, getChildProvider, navProvider, editChargeVMProvider, httpValuesProvider);
  }

  /**
   * Builds the view model directly from resolved values, without any providers; the ten arguments
   * reach the constructor in the order received.
   */
  public static ChildcareAdminEditInvoiceViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, GetChildcareUseCase getChildcare,
      GetTransactionsUseCase getTransactions, GetRegularInvoiceUseCase getInvoice,
      EditInvoiceUseCase editInvoice, GetChildUseCase getChild,
      ScreenChildcareAdminEditInvoiceNav nav, EditChargeVMActions editChargeVMActions,
      IBCHttpValues httpValues) {
    return new ChildcareAdminEditInvoiceViewModel(savedStateHandle, applicationContext, getChildcare, getTransactions, getInvoice, editInvoice, getChild, nav, editChargeVMActions, httpValues);
  }
}
