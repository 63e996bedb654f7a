/*
 * Exposes the boolean from
 * ChildcareAdminBillingSettingsTaxViewModel_HiltModules.KeyModule.provide() through Dagger's
 * Factory interface, and get() boxes it to Boolean.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.tax;

import dagger.internal.Factory;

public final class ChildcareAdminBillingSettingsTaxViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminBillingSettingsTaxViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The factory has no state, so one shared instance is returned. The JVM creates it when
    // InstanceHolder is first touched here.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminBillingSettingsTaxViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminBillingSettingsTaxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminBillingSettingsTaxViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
