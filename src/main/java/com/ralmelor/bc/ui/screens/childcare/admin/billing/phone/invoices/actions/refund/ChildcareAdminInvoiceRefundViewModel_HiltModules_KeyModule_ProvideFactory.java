/*
 * Exposes the refund view model's key-module Boolean for injection: provide() forwards to the
 * module's static method, get() autoboxes its result, and create() hands back one stateless
 * factory created on first use by InstanceHolder.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund;

import dagger.internal.Factory;

public final class ChildcareAdminInvoiceRefundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminInvoiceRefundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminInvoiceRefundViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminInvoiceRefundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminInvoiceRefundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
