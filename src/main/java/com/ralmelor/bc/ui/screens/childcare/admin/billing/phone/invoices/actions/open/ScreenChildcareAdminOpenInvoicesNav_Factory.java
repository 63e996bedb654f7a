/*
 * Supplies the open-invoices navigation object: create() returns a single factory built lazily in
 * InstanceHolder, and every get() constructs a new navigation instance with no dependencies.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.open;

import dagger.internal.Factory;

public final class ScreenChildcareAdminOpenInvoicesNav_Factory implements Factory<ScreenChildcareAdminOpenInvoicesNav> {
  @Override
  public ScreenChildcareAdminOpenInvoicesNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminOpenInvoicesNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminOpenInvoicesNav newInstance() {
    return new ScreenChildcareAdminOpenInvoicesNav();
  }

  /**
   * Initialized on the first access from create().
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareAdminOpenInvoicesNav_Factory INSTANCE = new ScreenChildcareAdminOpenInvoicesNav_Factory();
  }
}
