/*
 * Supplies ScreenChildcareAdminEnrollmentSendAdmissionFormsNav objects through a Dagger Factory
 * with no dependencies. create() returns one shared factory, while every get() builds a new nav
 * object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEnrollmentSendAdmissionFormsNav_Factory implements Factory<ScreenChildcareAdminEnrollmentSendAdmissionFormsNav> {
  @Override
  public ScreenChildcareAdminEnrollmentSendAdmissionFormsNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminEnrollmentSendAdmissionFormsNav_Factory create() {
    // The factory has no state, so every caller can use the same holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminEnrollmentSendAdmissionFormsNav newInstance() {
    return new ScreenChildcareAdminEnrollmentSendAdmissionFormsNav();
  }

  /**
   * The JVM initialises the holder lazily, once and thread-safely, on first access from create().
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEnrollmentSendAdmissionFormsNav_Factory INSTANCE = new ScreenChildcareAdminEnrollmentSendAdmissionFormsNav_Factory();
  }
}
