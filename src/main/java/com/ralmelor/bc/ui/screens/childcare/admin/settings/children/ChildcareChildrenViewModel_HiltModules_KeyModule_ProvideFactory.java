/*
 * Exposes the Boolean from the static ChildcareChildrenViewModel_HiltModules.KeyModule.provide().
 * get() boxes that value, and create() returns one shared factory object, since it holds no state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children;

import dagger.internal.Factory;

public final class ChildcareChildrenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareChildrenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareChildrenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built the first time create() touches this holder. JVM class initialization
   * guarantees it is created once, even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final ChildcareChildrenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareChildrenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
