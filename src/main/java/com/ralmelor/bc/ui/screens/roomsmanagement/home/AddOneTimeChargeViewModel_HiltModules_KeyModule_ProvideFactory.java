/*
 * Presents AddOneTimeChargeViewModel_HiltModules.KeyModule.provide() as a Dagger Factory<Boolean>.
 * The get method boxes the value, and create hands out one shared instance.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home;

import dagger.internal.Factory;

public final class AddOneTimeChargeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddOneTimeChargeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddOneTimeChargeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Class loading rules make this initializer run once, on first access to the holder, without
     * explicit locking.
     */
    private static final AddOneTimeChargeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddOneTimeChargeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
