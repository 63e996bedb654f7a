/*
 * Exposes the boolean from KeyModule.provide() as a Dagger Factory<Boolean>; get() boxes that
 * value and create() hands back one shared factory.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list;

import dagger.internal.Factory;

public final class ChildcareAdminStaffListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminStaffListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminStaffListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization on first access creates the single instance once and lazily, without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminStaffListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminStaffListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
