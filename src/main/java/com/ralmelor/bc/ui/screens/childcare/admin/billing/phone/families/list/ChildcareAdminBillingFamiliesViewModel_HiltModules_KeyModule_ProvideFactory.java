/*
 * Exposes the boolean from ChildcareAdminBillingFamiliesViewModel_HiltModules.KeyModule.provide()
 * as a Factory<Boolean>, through a single factory instance created lazily.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list;

import dagger.internal.Factory;

public final class ChildcareAdminBillingFamiliesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // get() adds only boxing. Callers that need the primitive value can call the static provide()
    // directly.
    return provide();
  }

  public static ChildcareAdminBillingFamiliesViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminBillingFamiliesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminBillingFamiliesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminBillingFamiliesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
