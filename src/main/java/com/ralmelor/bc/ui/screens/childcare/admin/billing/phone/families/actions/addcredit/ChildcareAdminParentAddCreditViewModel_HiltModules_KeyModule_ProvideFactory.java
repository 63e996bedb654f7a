/*
 * Exposes the Boolean from the add-credit view model's key module as a Factory the injection graph
 * can request. create always returns the same lazily built instance. get boxes the value that
 * provide obtains from KeyModule.provide.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.addcredit;

import dagger.internal.Factory;

public final class ChildcareAdminParentAddCreditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminParentAddCreditViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminParentAddCreditViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the shared instance until create first reads it, because the
   * JVM initializes the class only once.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminParentAddCreditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminParentAddCreditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
