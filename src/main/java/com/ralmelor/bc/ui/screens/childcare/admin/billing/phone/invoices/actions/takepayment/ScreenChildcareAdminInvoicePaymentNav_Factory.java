/*
 * Builds ScreenChildcareAdminInvoicePaymentNav with its no-argument constructor. The factory holds
 * no state, so create returns one shared instance, while get and newInstance build a fresh nav
 * object on every call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment;

import dagger.internal.Factory;

public final class ScreenChildcareAdminInvoicePaymentNav_Factory implements Factory<ScreenChildcareAdminInvoicePaymentNav> {
  @Override
  public ScreenChildcareAdminInvoicePaymentNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminInvoicePaymentNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminInvoicePaymentNav newInstance() {
    return new ScreenChildcareAdminInvoicePaymentNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminInvoicePaymentNav_Factory INSTANCE = new ScreenChildcareAdminInvoicePaymentNav_Factory();
  }
}
