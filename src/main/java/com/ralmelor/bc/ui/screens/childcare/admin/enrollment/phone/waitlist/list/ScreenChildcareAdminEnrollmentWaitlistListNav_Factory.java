/*
 * Supplies ScreenChildcareAdminEnrollmentWaitlistListNav objects through Dagger's Factory
 * interface. create() shares one stateless factory, while get() and newInstance() construct a new
 * nav object on each call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.waitlist.list;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEnrollmentWaitlistListNav_Factory implements Factory<ScreenChildcareAdminEnrollmentWaitlistListNav> {
  @Override
  public ScreenChildcareAdminEnrollmentWaitlistListNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminEnrollmentWaitlistListNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminEnrollmentWaitlistListNav newInstance() {
    return new ScreenChildcareAdminEnrollmentWaitlistListNav();
  }

  /**
   * Holder idiom: the shared factory is built lazily and once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEnrollmentWaitlistListNav_Factory INSTANCE = new ScreenChildcareAdminEnrollmentWaitlistListNav_Factory();
  }
}
