/*
 * Wraps the boolean returned by
 * ChildcareAdminBillingSettingsViewModel_HiltModules.KeyModule.provide in a shared
 * Factory<Boolean>.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.main;

import dagger.internal.Factory;

public final class ChildcareAdminBillingSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminBillingSettingsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminBillingSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM runs this holder's initializer once, on the first create call, so every caller
   * receives the same factory object.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminBillingSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminBillingSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
