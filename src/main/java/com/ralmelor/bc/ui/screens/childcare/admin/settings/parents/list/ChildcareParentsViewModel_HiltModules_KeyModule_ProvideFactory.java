/*
 * Supplies, as a Dagger Factory of Boolean, the value from
 * ChildcareParentsViewModel_HiltModules.KeyModule.provide, and get boxes that primitive result.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list;

import dagger.internal.Factory;

public final class ChildcareParentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareParentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareParentsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises INSTANCE once, on the first call to create, and does so in a thread-safe
   * way.
   */
  private static final class InstanceHolder {
    private static final ChildcareParentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareParentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
