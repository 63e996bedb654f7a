/*
 * Builds InvoicesActionsHandler from the application context and five invoice use-case providers:
 * delete, overdue notice, send, close and receipt. The constructor stores the providers. get()
 * resolves each provider in constructor order and forwards the values to newInstance, which
 * invokes the handler's constructor. Unlike the view-model factories beside it, this factory takes
 * no SavedStateHandle, so the handler needs only these six values to be built.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices;

import android.content.Context;

import com.ralmelor.bc.business.childcares.billing.invoices.CloseInvoiceUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.DeleteInvoiceUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.NotifyInvoiceOverdueUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.SendInvoiceUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.SendReceiptUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoicesActionsHandler_Factory implements Factory<InvoicesActionsHandler> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<DeleteInvoiceUseCase> deleteInvoiceProvider;

  private final Provider<NotifyInvoiceOverdueUseCase> notifyInvoiceOverdueProvider;

  private final Provider<SendInvoiceUseCase> sendInvoiceProvider;

  private final Provider<CloseInvoiceUseCase> closeInvoiceProvider;

  /**
   * Holds the source of the SendReceiptUseCase, which feeds the sixth and last argument of the
   * handler constructor.
   */
  private final Provider<SendReceiptUseCase> sendInvoiceReceiptProvider;

  public InvoicesActionsHandler_Factory(Provider<Context> applicationContextProvider,
      Provider<DeleteInvoiceUseCase> deleteInvoiceProvider,
      Provider<NotifyInvoiceOverdueUseCase> notifyInvoiceOverdueProvider,
      Provider<SendInvoiceUseCase> sendInvoiceProvider,
      Provider<CloseInvoiceUseCase> closeInvoiceProvider,
      Provider<SendReceiptUseCase> sendInvoiceReceiptProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.deleteInvoiceProvider = deleteInvoiceProvider;
    this.notifyInvoiceOverdueProvider = notifyInvoiceOverdueProvider;
    this.sendInvoiceProvider = sendInvoiceProvider;
    this.closeInvoiceProvider = closeInvoiceProvider;
    this.sendInvoiceReceiptProvider = sendInvoiceReceiptProvider;
  }

  @Override
  public InvoicesActionsHandler get() {
    // Each get() makes a new handler and asks all six providers again, in order. A handler that a
    // caller keeps holds the values resolved at its creation, so later changes in what the
    // providers return do not reach it.
    return newInstance(applicationContextProvider.get(), deleteInvoiceProvider.get(), notifyInvoiceOverdueProvider.get(), sendInvoiceProvider.get(), closeInvoiceProvider.get(), sendInvoiceReceiptProvider.get());
  }

  public static InvoicesActionsHandler_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<DeleteInvoiceUseCase> deleteInvoiceProvider,
      Provider<NotifyInvoiceOverdueUseCase> notifyInvoiceOverdueProvider,
      Provider<SendInvoiceUseCase> sendInvoiceProvider,
      Provider<CloseInvoiceUseCase> closeInvoiceProvider,
      Provider<SendReceiptUseCase> sendInvoiceReceiptProvider) {
    // The providers are stored unchanged, so the new factory's results depend entirely on them.
    // Nothing is resolved until get() runs.
    return new InvoicesActionsHandler_Factory(applicationContextProvider, deleteInvoiceProvider, notifyInvoiceOverdueProvider, sendInvoiceProvider, closeInvoiceProvider, sendInvoiceReceiptProvider);
  }

  public static InvoicesActionsHandler newInstance(Context applicationContext,
      DeleteInvoiceUseCase deleteInvoiceUseCase,
      NotifyInvoiceOverdueUseCase notifyInvoiceOverdueUseCase, SendInvoiceUseCase sendInvoiceUseCase,
      CloseInvoiceUseCase closeInvoiceUseCase, SendReceiptUseCase sendInvoiceReceiptUseCase) {
    // This call is the only place that binds values to the handler's constructor. Reordering that
    // constructor needs matching changes here, in get() and in both method signatures.
    return new InvoicesActionsHandler(applicationContext, deleteInvoiceUseCase, notifyInvoiceOverdueUseCase, sendInvoiceUseCase, closeInvoiceUseCase, sendInvoiceReceiptUseCase);
  }
}
