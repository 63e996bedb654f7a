/*
 * Exposes the add-credit view model's KeyModule.provide value as a Boolean factory, and create()
 * always returns one shared factory instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.addcredit;

import dagger.internal.Factory;

public final class ChildcareAdminInvoiceAddCreditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminInvoiceAddCreditViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // InstanceHolder is initialized the first time it is accessed, so the single instance is built
    // then, once, under the JVM's class initialization rules.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // The value is not cached: each get() delegates to KeyModule.provide again.
    return ChildcareAdminInvoiceAddCreditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminInvoiceAddCreditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminInvoiceAddCreditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
