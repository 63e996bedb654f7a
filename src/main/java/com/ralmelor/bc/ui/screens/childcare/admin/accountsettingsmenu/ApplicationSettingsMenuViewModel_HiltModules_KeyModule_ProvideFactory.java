/*
 * Wraps ApplicationSettingsMenuViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of
 * Boolean. create() always returns the single InstanceHolder instance, which is created on first
 * use, and each get() boxes the result of the static provide().
 */
package com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu;

import dagger.internal.Factory;

public final class ApplicationSettingsMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApplicationSettingsMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApplicationSettingsMenuViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ApplicationSettingsMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApplicationSettingsMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
