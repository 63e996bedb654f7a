/*
 * Exposes the boolean from
 * ChildcareAdminBillingSettingsChargeLibraryViewModel_HiltModules.KeyModule.provide through a
 * Factory<Boolean>, with one shared factory object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.chargelibrary;

import dagger.internal.Factory;

public final class ChildcareAdminBillingSettingsChargeLibraryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive returned by provide into a Boolean to satisfy Factory<Boolean>. The
    // value is fetched again on every call, not cached.
    return provide();
  }

  public static ChildcareAdminBillingSettingsChargeLibraryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminBillingSettingsChargeLibraryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only when create first reads INSTANCE, so exactly one factory
   * object is built and shared by every caller.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminBillingSettingsChargeLibraryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminBillingSettingsChargeLibraryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
