/*
 * Exposes the boolean from ChildcareSignInKioskViewModel_HiltModules.KeyModule.provide as a Dagger
 * Factory of Boolean. get boxes that value, and create returns a single stateless instance held in
 * InstanceHolder.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk;

import dagger.internal.Factory;

public final class ChildcareSignInKioskViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareSignInKioskViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareSignInKioskViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialised on the first call to create, so the shared factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ChildcareSignInKioskViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareSignInKioskViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
