/*
 * Supplies the boolean returned by
 * ChildcareAdminEnrollmentFamiliesListViewModel_HiltModules.KeyModule.provide() to the injection
 * graph as a Factory<Boolean>, using one shared factory object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list;

import dagger.internal.Factory;

public final class ChildcareAdminEnrollmentFamiliesListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminEnrollmentFamiliesListViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEnrollmentFamiliesListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder class only on the first create() call, which gives a lazily
   * built single instance without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollmentFamiliesListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEnrollmentFamiliesListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
