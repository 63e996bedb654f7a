/*
 * Exposes ChildcareAdminInvoicesViewModel_HiltModules.KeyModule.provide() as a Factory of Boolean.
 * get() autoboxes the primitive result, and create() always returns the one shared instance held
 * by InstanceHolder.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list;

import dagger.internal.Factory;

public final class ChildcareAdminInvoicesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminInvoicesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminInvoicesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization runs once, on first access, so the shared factory is built lazily.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminInvoicesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminInvoicesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
