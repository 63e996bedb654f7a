/*
 * Supplies new ScreenChildcareAdminEnrollmentFormListNav objects through a dependency-free Dagger
 * Factory. The create() method returns a single shared factory.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEnrollmentFormListNav_Factory implements Factory<ScreenChildcareAdminEnrollmentFormListNav> {
  @Override
  public ScreenChildcareAdminEnrollmentFormListNav get() {
    // Each call returns a fresh nav object, not a cached one.
    return newInstance();
  }

  public static ScreenChildcareAdminEnrollmentFormListNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminEnrollmentFormListNav newInstance() {
    return new ScreenChildcareAdminEnrollmentFormListNav();
  }

  /**
   * The JVM creates INSTANCE once, on first use from create(), with thread-safe class
   * initialisation.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEnrollmentFormListNav_Factory INSTANCE = new ScreenChildcareAdminEnrollmentFormListNav_Factory();
  }
}
