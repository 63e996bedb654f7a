/*
 * Supplies the invoice transactions screen's navigation object for injection: create() returns one
 * shared factory, and each get() call builds a new navigation object through newInstance(), since
 * the object takes no dependencies.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.transactions;

import dagger.internal.Factory;

public final class ScreenChildcareAdminShowInvoiceTransactionsNav_Factory implements Factory<ScreenChildcareAdminShowInvoiceTransactionsNav> {
  @Override
  public ScreenChildcareAdminShowInvoiceTransactionsNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminShowInvoiceTransactionsNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminShowInvoiceTransactionsNav newInstance() {
    return new ScreenChildcareAdminShowInvoiceTransactionsNav();
  }

  /**
   * Holder idiom: the shared factory is built on the first call to create(), and JVM class
   * initialization makes that one-time build thread-safe.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareAdminShowInvoiceTransactionsNav_Factory INSTANCE = new ScreenChildcareAdminShowInvoiceTransactionsNav_Factory();
  }
}
