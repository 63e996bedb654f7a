/*
 * Produces ScreenChildcareAdminEnrollmentFamilyEditionNav objects through Dagger's Factory. get()
 * and newInstance() both call the no-argument constructor and return a new nav each time. create()
 * returns one shared factory from a lazily loaded holder class.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.update;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEnrollmentFamilyEditionNav_Factory implements Factory<ScreenChildcareAdminEnrollmentFamilyEditionNav> {
  @Override
  public ScreenChildcareAdminEnrollmentFamilyEditionNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminEnrollmentFamilyEditionNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminEnrollmentFamilyEditionNav newInstance() {
    return new ScreenChildcareAdminEnrollmentFamilyEditionNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEnrollmentFamilyEditionNav_Factory INSTANCE = new ScreenChildcareAdminEnrollmentFamilyEditionNav_Factory();
  }
}
