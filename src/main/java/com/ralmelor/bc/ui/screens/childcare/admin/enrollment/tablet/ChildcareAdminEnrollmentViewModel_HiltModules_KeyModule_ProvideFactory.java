/*
 * Supplies a Boolean to Dagger by delegating to
 * ChildcareAdminEnrollmentViewModel_HiltModules.KeyModule.provide. create() always returns one
 * factory object that is built lazily.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet;

import dagger.internal.Factory;

public final class ChildcareAdminEnrollmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminEnrollmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEnrollmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE only when create() first touches this class, and
   * class initialization makes that creation thread-safe without explicit locks.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEnrollmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
