/*
 * Makes a new ScreenChildcareAdminEnrollmentNav, which takes no dependencies, on every get() or
 * newInstance() call. create() hands out a single shared factory.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEnrollmentNav_Factory implements Factory<ScreenChildcareAdminEnrollmentNav> {
  @Override
  public ScreenChildcareAdminEnrollmentNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminEnrollmentNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminEnrollmentNav newInstance() {
    return new ScreenChildcareAdminEnrollmentNav();
  }

  /**
   * This class is loaded on the first create() call, and the JVM's class-initialization lock
   * ensures there is only one INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEnrollmentNav_Factory INSTANCE = new ScreenChildcareAdminEnrollmentNav_Factory();
  }
}
