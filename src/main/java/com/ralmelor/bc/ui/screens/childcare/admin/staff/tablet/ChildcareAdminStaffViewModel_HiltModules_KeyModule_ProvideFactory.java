/*
 * Exposes the boolean from KeyModule.provide() as a Dagger Factory<Boolean>; get() boxes that
 * value and create() hands back one shared factory.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.staff.tablet;

import dagger.internal.Factory;

public final class ChildcareAdminStaffViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminStaffViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminStaffViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization on first access creates the single instance once and lazily, without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminStaffViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminStaffViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
