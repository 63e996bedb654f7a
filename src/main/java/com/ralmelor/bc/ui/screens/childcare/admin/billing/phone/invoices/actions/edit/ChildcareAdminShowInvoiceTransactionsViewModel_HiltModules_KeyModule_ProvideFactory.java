/*
 * Exposes the invoice-transactions KeyModule.provide value, which is always true, as a Boolean
 * factory with one shared instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit;

import dagger.internal.Factory;

public final class ChildcareAdminShowInvoiceTransactionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminShowInvoiceTransactionsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The holder class is initialized on the first call, so the single factory instance is built
    // then, once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates on every call, with nothing cached, although the value the module returns never
    // changes.
    return ChildcareAdminShowInvoiceTransactionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminShowInvoiceTransactionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminShowInvoiceTransactionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
