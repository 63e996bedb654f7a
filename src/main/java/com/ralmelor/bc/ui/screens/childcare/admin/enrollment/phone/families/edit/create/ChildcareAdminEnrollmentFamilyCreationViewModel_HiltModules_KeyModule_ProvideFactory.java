/*
 * Wraps the boolean returned by the KeyModule of
 * ChildcareAdminEnrollmentFamilyCreationViewModel_HiltModules in a Dagger Factory. get() autoboxes
 * the primitive result of provide(). create() gives back a single instance from a nested holder
 * class, which is initialised on first access.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.create;

import dagger.internal.Factory;

public final class ChildcareAdminEnrollmentFamilyCreationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminEnrollmentFamilyCreationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEnrollmentFamilyCreationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollmentFamilyCreationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEnrollmentFamilyCreationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
