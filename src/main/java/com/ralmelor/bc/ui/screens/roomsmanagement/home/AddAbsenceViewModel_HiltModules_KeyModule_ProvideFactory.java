/*
 * Adapts AddAbsenceViewModel_HiltModules.KeyModule.provide() to Dagger's Factory<Boolean> and
 * keeps a single factory instance in a holder class that loads on first use.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home;

import dagger.internal.Factory;

public final class AddAbsenceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddAbsenceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same object on every call, which works because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddAbsenceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddAbsenceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddAbsenceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
