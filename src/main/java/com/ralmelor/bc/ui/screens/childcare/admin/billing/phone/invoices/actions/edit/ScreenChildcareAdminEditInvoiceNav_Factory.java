/*
 * Supplies the edit-invoice navigation object, the type both the edit and transactions view model
 * factories take, through its no-argument constructor.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEditInvoiceNav_Factory implements Factory<ScreenChildcareAdminEditInvoiceNav> {
  @Override
  public ScreenChildcareAdminEditInvoiceNav get() {
    // Every call builds a new navigation object, with nothing cached.
    return newInstance();
  }

  public static ScreenChildcareAdminEditInvoiceNav_Factory create() {
    // The factory instance is created once, when the holder class is first initialized.
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminEditInvoiceNav newInstance() {
    return new ScreenChildcareAdminEditInvoiceNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEditInvoiceNav_Factory INSTANCE = new ScreenChildcareAdminEditInvoiceNav_Factory();
  }
}
