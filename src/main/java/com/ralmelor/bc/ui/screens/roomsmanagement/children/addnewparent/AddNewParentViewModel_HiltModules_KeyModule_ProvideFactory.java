/*
 * Turns AddNewParentViewModel_HiltModules.KeyModule.provide() into a Dagger Factory<Boolean>. The
 * nested InstanceHolder keeps one factory object, which is created when create is first called.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent;

import dagger.internal.Factory;

public final class AddNewParentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive boolean that provide returns.
    return provide();
  }

  public static AddNewParentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddNewParentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddNewParentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddNewParentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
