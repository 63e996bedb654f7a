/*
 * Wraps the boolean returned by ChildcareAdminCreateInvoiceViewModel_HiltModules.KeyModule.provide
 * as a Factory<Boolean>. With no fields to hold, create returns a single instance built on first
 * access of its holder class, which the JVM initializes once.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation;

import dagger.internal.Factory;

public final class ChildcareAdminCreateInvoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminCreateInvoiceViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminCreateInvoiceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminCreateInvoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminCreateInvoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
