/*
 * Supplies the offline-payment screen's navigation object, which needs no dependencies. create()
 * returns a single stateless factory instance, while get() and newInstance() build a new
 * navigation object on every call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment;

import dagger.internal.Factory;

public final class ScreenChildcareAdminInvoiceRecordOfflinePaymentNav_Factory implements Factory<ScreenChildcareAdminInvoiceRecordOfflinePaymentNav> {
  @Override
  public ScreenChildcareAdminInvoiceRecordOfflinePaymentNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminInvoiceRecordOfflinePaymentNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminInvoiceRecordOfflinePaymentNav newInstance() {
    return new ScreenChildcareAdminInvoiceRecordOfflinePaymentNav();
  }

  /**
   * The holder idiom delays building the shared factory until create() is first called.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareAdminInvoiceRecordOfflinePaymentNav_Factory INSTANCE = new ScreenChildcareAdminInvoiceRecordOfflinePaymentNav_Factory();
  }
}
