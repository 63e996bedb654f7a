/*
 * Supplies ChildcareAdminEnrollmentOpenEnrollingFormNav objects through Dagger's Factory
 * interface. get() and newInstance() each build a fresh object with no arguments. create() returns
 * one shared factory held in a nested class that the JVM loads only on first access.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open;

import dagger.internal.Factory;

public final class ChildcareAdminEnrollmentOpenEnrollingFormNav_Factory implements Factory<ChildcareAdminEnrollmentOpenEnrollingFormNav> {
  @Override
  public ChildcareAdminEnrollmentOpenEnrollingFormNav get() {
    return newInstance();
  }

  public static ChildcareAdminEnrollmentOpenEnrollingFormNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChildcareAdminEnrollmentOpenEnrollingFormNav newInstance() {
    return new ChildcareAdminEnrollmentOpenEnrollingFormNav();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollmentOpenEnrollingFormNav_Factory INSTANCE = new ChildcareAdminEnrollmentOpenEnrollingFormNav_Factory();
  }
}
