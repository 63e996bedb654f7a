/*
 * Exposes the boolean from ChildcareHelpCenterViewModel_HiltModules.KeyModule.provide() as a
 * Factory<Boolean>, backed by one shared factory instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.helpcenter;

import dagger.internal.Factory;

public final class ChildcareHelpCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result; the value itself is decided by KeyModule, not here.
    return provide();
  }

  public static ChildcareHelpCenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareHelpCenterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareHelpCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareHelpCenterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
