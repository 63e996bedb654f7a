/*
 * Exposes the boolean from TwoFactorViewModel_HiltModules.KeyModule.provide() as a Dagger Factory,
 * with one shared instance kept by a nested holder class.
 */
package com.ralmelor.bc.ui.screens.login;

import dagger.internal.Factory;

public final class TwoFactorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result to fit the Factory<Boolean> contract.
    return provide();
  }

  public static TwoFactorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TwoFactorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TwoFactorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TwoFactorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
