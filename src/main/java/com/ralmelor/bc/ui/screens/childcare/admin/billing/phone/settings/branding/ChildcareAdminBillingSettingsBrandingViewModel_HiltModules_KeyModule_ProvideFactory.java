/*
 * Turns the boolean from the branding ViewModel's KeyModule into a Dagger Factory of Boolean, and
 * create() hands out one shared factory.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.branding;

import dagger.internal.Factory;

public final class ChildcareAdminBillingSettingsBrandingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the result of a fresh provide() call on each get().
    return provide();
  }

  public static ChildcareAdminBillingSettingsBrandingViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminBillingSettingsBrandingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building INSTANCE until create() is first called.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminBillingSettingsBrandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminBillingSettingsBrandingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
