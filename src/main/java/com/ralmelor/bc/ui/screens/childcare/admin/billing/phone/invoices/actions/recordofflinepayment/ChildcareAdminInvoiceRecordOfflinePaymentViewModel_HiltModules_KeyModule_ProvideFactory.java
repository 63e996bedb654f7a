/*
 * Provides the offline-payment view model's key-module Boolean as an injectable binding. provide()
 * forwards to the module's static provide(), get() boxes that result, and create() returns one
 * shared factory built lazily through InstanceHolder, since the factory holds no state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment;

import dagger.internal.Factory;

public final class ChildcareAdminInvoiceRecordOfflinePaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminInvoiceRecordOfflinePaymentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminInvoiceRecordOfflinePaymentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminInvoiceRecordOfflinePaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminInvoiceRecordOfflinePaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
