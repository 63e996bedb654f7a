/*
 * Exposes the edit-invoice view model's KeyModule.provide value as a Boolean factory, and create()
 * always returns one shared instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit;

import dagger.internal.Factory;

public final class ChildcareAdminEditInvoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminEditInvoiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The shared instance is built once, when InstanceHolder is first initialized on this call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Nothing is cached here, so each call asks KeyModule.provide for the value again.
    return ChildcareAdminEditInvoiceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminEditInvoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEditInvoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
