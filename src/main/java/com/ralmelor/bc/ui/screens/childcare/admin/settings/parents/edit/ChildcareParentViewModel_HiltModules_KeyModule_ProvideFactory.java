/*
 * Provides the Boolean from the static ChildcareParentViewModel_HiltModules.KeyModule.provide().
 * get() boxes it, and create() always returns the same stateless factory instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit;

import dagger.internal.Factory;

public final class ChildcareParentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareParentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareParentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building INSTANCE until create() first runs. JVM class initialization
   * makes that happen exactly once.
   */
  private static final class InstanceHolder {
    private static final ChildcareParentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareParentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
