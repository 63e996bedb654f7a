/*
 * Creates navigation objects for the enrolling-list screen. The factory has no dependencies, so
 * create always returns one shared factory, while get and newInstance build a new navigation
 * object on every call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEnrollmentEnrollingListNav_Factory implements Factory<ScreenChildcareAdminEnrollmentEnrollingListNav> {
  @Override
  public ScreenChildcareAdminEnrollmentEnrollingListNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminEnrollmentEnrollingListNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Uses the no-argument constructor directly, so each caller receives its own navigation
   * instance.
   */
  public static ScreenChildcareAdminEnrollmentEnrollingListNav newInstance() {
    return new ScreenChildcareAdminEnrollmentEnrollingListNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEnrollmentEnrollingListNav_Factory INSTANCE = new ScreenChildcareAdminEnrollmentEnrollingListNav_Factory();
  }
}
