/*
 * Creates navigation objects for the add-form-to-existing-child screen. The factory itself takes
 * no dependencies, so create returns one shared instance, while get and newInstance each construct
 * a new navigation object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEnrollmentAddFormToExistingNav_Factory implements Factory<ScreenChildcareAdminEnrollmentAddFormToExistingNav> {
  @Override
  public ScreenChildcareAdminEnrollmentAddFormToExistingNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminEnrollmentAddFormToExistingNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the no-argument constructor directly, so repeated calls never return the same navigation
   * object.
   */
  public static ScreenChildcareAdminEnrollmentAddFormToExistingNav newInstance() {
    return new ScreenChildcareAdminEnrollmentAddFormToExistingNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEnrollmentAddFormToExistingNav_Factory INSTANCE = new ScreenChildcareAdminEnrollmentAddFormToExistingNav_Factory();
  }
}
