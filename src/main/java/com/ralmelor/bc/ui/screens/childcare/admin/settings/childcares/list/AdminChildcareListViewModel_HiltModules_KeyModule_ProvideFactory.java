/*
 * Hands out the Boolean returned by the static
 * AdminChildcareListViewModel_HiltModules.KeyModule.provide(). get() boxes that result, and
 * create() always returns the same stateless factory object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list;

import dagger.internal.Factory;

public final class AdminChildcareListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdminChildcareListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdminChildcareListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating INSTANCE until create() first runs. JVM class initialization runs
   * it only once, even when calls happen concurrently.
   */
  private static final class InstanceHolder {
    private static final AdminChildcareListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdminChildcareListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
