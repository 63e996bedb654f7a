/*
 * Supplies ScreenChildcareAdminInvoicesNav objects through one shared factory returned by
 * create(), built lazily in InstanceHolder. Each get() or newInstance() call builds a new nav
 * object with its no-argument constructor.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list;

import dagger.internal.Factory;

public final class ScreenChildcareAdminInvoicesNav_Factory implements Factory<ScreenChildcareAdminInvoicesNav> {
  @Override
  public ScreenChildcareAdminInvoicesNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminInvoicesNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminInvoicesNav newInstance() {
    return new ScreenChildcareAdminInvoicesNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminInvoicesNav_Factory INSTANCE = new ScreenChildcareAdminInvoicesNav_Factory();
  }
}
