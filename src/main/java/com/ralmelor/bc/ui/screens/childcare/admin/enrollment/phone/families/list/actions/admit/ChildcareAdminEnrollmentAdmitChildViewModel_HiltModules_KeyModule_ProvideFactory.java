/*
 * Exposes the boolean returned by
 * ChildcareAdminEnrollmentAdmitChildViewModel_HiltModules.KeyModule.provide() as a
 * Factory<Boolean>, using a single shared factory object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit;

import dagger.internal.Factory;

public final class ChildcareAdminEnrollmentAdmitChildViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Calls provide() each time instead of storing the result, and autoboxes the primitive boolean
   * into the Boolean that the Factory interface requires.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminEnrollmentAdmitChildViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEnrollmentAdmitChildViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollmentAdmitChildViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEnrollmentAdmitChildViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
