/*
 * Supplies ScreenChildcareAdminAttendanceNav with no dependencies: create() returns one shared
 * factory, while each get() or newInstance() call constructs a new nav object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.attendance.tablet;

import dagger.internal.Factory;

public final class ScreenChildcareAdminAttendanceNav_Factory implements Factory<ScreenChildcareAdminAttendanceNav> {
  @Override
  public ScreenChildcareAdminAttendanceNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminAttendanceNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminAttendanceNav newInstance() {
    return new ScreenChildcareAdminAttendanceNav();
  }

  /**
   * The JVM initializes INSTANCE once, when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareAdminAttendanceNav_Factory INSTANCE = new ScreenChildcareAdminAttendanceNav_Factory();
  }
}
