/*
 * Supplies the refund screen's navigation object. create() returns one shared factory, lazily
 * built by InstanceHolder, while get() and newInstance() construct a new navigation instance on
 * each call, since it takes no dependencies.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund;

import dagger.internal.Factory;

public final class ScreenChildcareAdminInvoiceRefundNav_Factory implements Factory<ScreenChildcareAdminInvoiceRefundNav> {
  @Override
  public ScreenChildcareAdminInvoiceRefundNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminInvoiceRefundNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminInvoiceRefundNav newInstance() {
    return new ScreenChildcareAdminInvoiceRefundNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminInvoiceRefundNav_Factory INSTANCE = new ScreenChildcareAdminInvoiceRefundNav_Factory();
  }
}
