/*
 * Returns the Boolean from ChildcareInRoomsViewModel_HiltModules.KeyModule.provide on each get().
 * One factory object is shared through a lazily loaded holder class.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms;

import dagger.internal.Factory;

public final class ChildcareInRoomsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareInRoomsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so the value can be read without a factory instance. get() autoboxes the primitive
   * result into a Boolean.
   */
  public static boolean provide() {
    return ChildcareInRoomsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareInRoomsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareInRoomsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
