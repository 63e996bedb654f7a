/*
 * Exposes, as a Dagger Factory of Boolean, the value returned by
 * CACFPEventDetailViewModel_HiltModules.KeyModule.provide(). create() returns one shared instance,
 * and that instance delegates every get() to the static call.
 */
package com.ralmelor.bc.ui.screens.calendar;

import dagger.internal.Factory;

public final class CACFPEventDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CACFPEventDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CACFPEventDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CACFPEventDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CACFPEventDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
