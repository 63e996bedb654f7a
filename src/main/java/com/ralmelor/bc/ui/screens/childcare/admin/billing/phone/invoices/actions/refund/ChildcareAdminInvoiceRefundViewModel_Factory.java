/*
 * Assembles the invoice refund view model. The factory keeps seven providers covering saved state,
 * a Context, the childcare, regular-invoice and transaction lookup use cases, the refund use case
 * and the screen's navigation object. get() resolves each provider once per call and passes the
 * results through newInstance() to the view model constructor. Unlike the navigation and key
 * factories, create() builds a new factory on each call instead of returning a shared one, because
 * it must capture the given providers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.GetRegularInvoiceUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.GetTransactionsUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.RefundTransactionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminInvoiceRefundViewModel_Factory implements Factory<ChildcareAdminInvoiceRefundViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<GetRegularInvoiceUseCase> getInvoiceProvider;

  private final Provider<GetTransactionsUseCase> getTransactionsProvider;

  private final Provider<RefundTransactionUseCase> refundTransactionProvider;

  private final Provider<ScreenChildcareAdminInvoiceRefundNav> navProvider;

  /**
   * Only stores the providers; no dependency is resolved until get(), so the use cases are not
   * built when the factory is.
   */
  public ChildcareAdminInvoiceRefundViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetRegularInvoiceUseCase> getInvoiceProvider,
      Provider<GetTransactionsUseCase> getTransactionsProvider,
      Provider<RefundTransactionUseCase> refundTransactionProvider,
      Provider<ScreenChildcareAdminInvoiceRefundNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.getInvoiceProvider = getInvoiceProvider;
    this.getTransactionsProvider = getTransactionsProvider;
    this.refundTransactionProvider = refundTransactionProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareAdminInvoiceRefundViewModel get() {
    // Arguments are resolved left to right in the view model constructor's parameter order; adding
    // or reordering a dependency means changing this call, the fields, the constructor, create()
    // and newInstance() together.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getChildcareProvider.get(), getInvoiceProvider.get(), getTransactionsProvider.get(), refundTransactionProvider.get(), navProvider.get());
  }

  public static ChildcareAdminInvoiceRefundViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetRegularInvoiceUseCase> getInvoiceProvider,
      Provider<GetTransactionsUseCase> getTransactionsProvider,
      Provider<RefundTransactionUseCase> refundTransactionProvider,
      Provider<ScreenChildcareAdminInvoiceRefundNav> navProvider) {
    return new ChildcareAdminInvoiceRefundViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getChildcareProvider, getInvoiceProvider, getTransactionsProvider, refundTransactionProvider, navProvider);
  }

  /**
   * Builds the view model from values already in hand, with no providers involved; get() routes
   * through here, so there is a single constructor call to keep in step with the view model.
   */
  public static ChildcareAdminInvoiceRefundViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, GetChildcareUseCase getChildcare,
      GetRegularInvoiceUseCase getInvoice, GetTransactionsUseCase getTransactions,
      RefundTransactionUseCase refundTransaction, ScreenChildcareAdminInvoiceRefundNav nav) {
    return new ChildcareAdminInvoiceRefundViewModel(savedStateHandle, applicationContext, getChildcare, getInvoice, getTransactions, refundTransaction, nav);
  }
}
