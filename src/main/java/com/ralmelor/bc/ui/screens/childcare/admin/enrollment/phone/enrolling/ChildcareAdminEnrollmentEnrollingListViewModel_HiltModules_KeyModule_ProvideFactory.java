/*
 * Supplies a boxed Boolean to Dagger by delegating to the KeyModule provide method of the
 * enrolling-list view model's modules. The factory keeps no state, so the single instance returned
 * by create can serve every caller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling;

import dagger.internal.Factory;

public final class ChildcareAdminEnrollmentEnrollingListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminEnrollmentEnrollingListViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEnrollmentEnrollingListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: INSTANCE is built on the first call to create, and the JVM's
   * class-initialization rules ensure that construction runs once, even across threads.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollmentEnrollingListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEnrollmentEnrollingListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
