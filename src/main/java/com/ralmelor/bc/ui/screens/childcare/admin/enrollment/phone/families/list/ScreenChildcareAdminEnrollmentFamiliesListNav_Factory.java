/*
 * Produces ScreenChildcareAdminEnrollmentFamiliesListNav, which takes no dependencies, so one
 * factory object is shared through a lazily initialised holder class.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEnrollmentFamiliesListNav_Factory implements Factory<ScreenChildcareAdminEnrollmentFamiliesListNav> {
  /**
   * The factory is shared, but each call still constructs a new nav object rather than reusing
   * one.
   */
  @Override
  public ScreenChildcareAdminEnrollmentFamiliesListNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminEnrollmentFamiliesListNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminEnrollmentFamiliesListNav newInstance() {
    return new ScreenChildcareAdminEnrollmentFamiliesListNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEnrollmentFamiliesListNav_Factory INSTANCE = new ScreenChildcareAdminEnrollmentFamiliesListNav_Factory();
  }
}
