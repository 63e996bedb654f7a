/*
 * Exposes the open-invoices view model's key-module Boolean as an injectable value: provide()
 * forwards to the module's static provide(), get() boxes that primitive, and create() returns one
 * shared factory, since the factory holds no state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.open;

import dagger.internal.Factory;

public final class ChildcareAdminOpenInvoicesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminOpenInvoicesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminOpenInvoicesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminOpenInvoicesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminOpenInvoicesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
