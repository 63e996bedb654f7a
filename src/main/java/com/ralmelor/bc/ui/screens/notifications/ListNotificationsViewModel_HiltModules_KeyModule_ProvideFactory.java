/*
 * Wraps the boolean returned by ListNotificationsViewModel_HiltModules.KeyModule.provide() in a
 * Dagger Factory. The create method always returns the same instance, which the JVM builds the
 * first time the holder class is accessed.
 */
package com.ralmelor.bc.ui.screens.notifications;

import dagger.internal.Factory;

public final class ListNotificationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ListNotificationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ListNotificationsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ListNotificationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListNotificationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
