/*
 * Exposes the boolean from KidOptionMenuViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory<Boolean> and shares one instance from a nested holder class.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home;

import dagger.internal.Factory;

public final class KidOptionMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KidOptionMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Static so that callers can read the value without a factory instance, and get forwards here.
    return KidOptionMenuViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final KidOptionMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KidOptionMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
