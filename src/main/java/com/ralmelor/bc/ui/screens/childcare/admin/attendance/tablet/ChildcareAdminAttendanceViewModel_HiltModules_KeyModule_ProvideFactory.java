/*
 * Exposes the boolean returned by
 * ChildcareAdminAttendanceViewModel_HiltModules.KeyModule.provide() as a Factory, boxed to Boolean
 * by get(); create() always returns the one shared factory instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.attendance.tablet;

import dagger.internal.Factory;

public final class ChildcareAdminAttendanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminAttendanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminAttendanceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create() call, so the JVM builds the singleton
   * lazily and once.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminAttendanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminAttendanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
