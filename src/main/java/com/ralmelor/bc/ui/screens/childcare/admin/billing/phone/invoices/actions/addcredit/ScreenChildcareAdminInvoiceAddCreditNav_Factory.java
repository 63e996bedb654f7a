/*
 * Supplies the add-credit screen's navigation object through its no-argument constructor, and
 * create() hands out one shared factory instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.addcredit;

import dagger.internal.Factory;

public final class ScreenChildcareAdminInvoiceAddCreditNav_Factory implements Factory<ScreenChildcareAdminInvoiceAddCreditNav> {
  @Override
  public ScreenChildcareAdminInvoiceAddCreditNav get() {
    // Nothing is cached here, so every get() call builds a new navigation object.
    return newInstance();
  }

  public static ScreenChildcareAdminInvoiceAddCreditNav_Factory create() {
    // The holder class is initialized on first use, so the shared factory exists only after
    // create() has been called.
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminInvoiceAddCreditNav newInstance() {
    return new ScreenChildcareAdminInvoiceAddCreditNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminInvoiceAddCreditNav_Factory INSTANCE = new ScreenChildcareAdminInvoiceAddCreditNav_Factory();
  }
}
