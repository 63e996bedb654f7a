/*
 * Assembles the view model for recording an offline invoice payment. The factory stores six
 * providers: saved state, a Context, the childcare and regular-invoice lookup use cases, the
 * offline payment use case and the screen's navigation object. Each get() resolves all six and
 * hands them to newInstance(), the one place in this class that calls the view model constructor.
 * create() and the public constructor are equivalent ways to build the factory.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.GetRegularInvoiceUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.InvoiceRecordOfflinePaymentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminInvoiceRecordOfflinePaymentViewModel_Factory implements Factory<ChildcareAdminInvoiceRecordOfflinePaymentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<GetRegularInvoiceUseCase> getInvoiceProvider;

  private final Provider<InvoiceRecordOfflinePaymentUseCase> offlinePaymentProvider;

  private final Provider<ScreenChildcareAdminInvoiceRecordOfflinePaymentNav> navProvider;

  /**
   * Providers are only stored here; nothing is resolved until get(), so building the factory does
   * not build any use case.
   */
  public ChildcareAdminInvoiceRecordOfflinePaymentViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetRegularInvoiceUseCase> getInvoiceProvider,
      Provider<InvoiceRecordOfflinePaymentUseCase> offlinePaymentProvider,
      Provider<ScreenChildcareAdminInvoiceRecordOfflinePaymentNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.getInvoiceProvider = getInvoiceProvider;
    this.offlinePaymentProvider = offlinePaymentProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareAdminInvoiceRecordOfflinePaymentViewModel get() {
    // Java evaluates these six get() calls left to right, so dependencies are resolved in
    // constructor order; this argument order must keep matching the view model constructor's
    // parameter list.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getChildcareProvider.get(), getInvoiceProvider.get(), offlinePaymentProvider.get(), navProvider.get());
  }

  public static ChildcareAdminInvoiceRecordOfflinePaymentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetRegularInvoiceUseCase> getInvoiceProvider,
      Provider<InvoiceRecordOfflinePaymentUseCase> offlinePaymentProvider,
      Provider<ScreenChildcareAdminInvoiceRecordOfflinePaymentNav> navProvider) {
    return new ChildcareAdminInvoiceRecordOfflinePaymentViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getChildcareProvider, getInvoiceProvider, offlinePaymentProvider, navProvider);
  }

  /**
   * Takes already resolved values, so it can build the view model without any providers; get()
   * delegates here, so both paths share one constructor call.
   */
  public static ChildcareAdminInvoiceRecordOfflinePaymentViewModel newInstance(
      SavedStateHandle savedStateHandle, Context applicationContext, GetChildcareUseCase getChildcare,
      GetRegularInvoiceUseCase getInvoice, InvoiceRecordOfflinePaymentUseCase offlinePayment,
      ScreenChildcareAdminInvoiceRecordOfflinePaymentNav nav) {
    return new ChildcareAdminInvoiceRecordOfflinePaymentViewModel(savedStateHandle, applicationContext, getChildcare, getInvoice, offlinePayment, nav);
  }
}
