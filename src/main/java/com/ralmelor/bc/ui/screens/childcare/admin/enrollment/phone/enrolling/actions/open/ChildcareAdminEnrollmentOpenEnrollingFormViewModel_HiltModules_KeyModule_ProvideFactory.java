/*
 * Exposes the boolean from the KeyModule of
 * ChildcareAdminEnrollmentOpenEnrollingFormViewModel_HiltModules as a Dagger Factory. get()
 * autoboxes the primitive that provide() returns. create() always returns the one instance kept in
 * a nested holder class, which loads only on first use.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open;

import dagger.internal.Factory;

public final class ChildcareAdminEnrollmentOpenEnrollingFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminEnrollmentOpenEnrollingFormViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEnrollmentOpenEnrollingFormViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollmentOpenEnrollingFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEnrollmentOpenEnrollingFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
