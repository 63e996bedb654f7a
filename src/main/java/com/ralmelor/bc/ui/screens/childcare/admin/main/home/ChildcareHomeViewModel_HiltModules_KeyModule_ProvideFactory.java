/*
 * Wraps ChildcareHomeViewModel_HiltModules.KeyModule.provide() as a Factory<Boolean>; every
 * create() returns the same instance, which InstanceHolder holds.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home;

import dagger.internal.Factory;

public final class ChildcareHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive from provide(), and each call goes back to KeyModule.provide().
    return provide();
  }

  public static ChildcareHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareHomeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
