/*
 * Exposes the boolean returned by
 * ChildcareSecuritySettingsViewModel_HiltModules.KeyModule.provide() as a Factory<Boolean>, with
 * create() returning one shared instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security;

import dagger.internal.Factory;

public final class ChildcareSecuritySettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide() into a Boolean.
    return provide();
  }

  public static ChildcareSecuritySettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareSecuritySettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded only when create() first reads INSTANCE, which gives one factory
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ChildcareSecuritySettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareSecuritySettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
