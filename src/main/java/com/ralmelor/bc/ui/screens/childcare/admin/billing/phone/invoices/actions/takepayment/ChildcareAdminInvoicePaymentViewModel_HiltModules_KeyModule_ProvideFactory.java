/*
 * Exposes the boolean from ChildcareAdminInvoicePaymentViewModel_HiltModules.KeyModule.provide as
 * a Factory<Boolean>, boxing it on every get call. The factory is stateless, so create hands out
 * one shared instance from a lazily initialized holder class.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment;

import dagger.internal.Factory;

public final class ChildcareAdminInvoicePaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminInvoicePaymentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminInvoicePaymentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminInvoicePaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminInvoicePaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
