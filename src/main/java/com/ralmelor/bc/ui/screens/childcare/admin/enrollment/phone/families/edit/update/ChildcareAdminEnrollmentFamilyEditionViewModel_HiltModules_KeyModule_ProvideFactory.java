/*
 * Adapts ChildcareAdminEnrollmentFamilyEditionViewModel_HiltModules.KeyModule.provide() to
 * Dagger's Factory interface. get() boxes its boolean into a Boolean. create() returns a single
 * factory held by a nested class, which the JVM loads only on first use.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.update;

import dagger.internal.Factory;

public final class ChildcareAdminEnrollmentFamilyEditionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminEnrollmentFamilyEditionViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEnrollmentFamilyEditionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollmentFamilyEditionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEnrollmentFamilyEditionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
