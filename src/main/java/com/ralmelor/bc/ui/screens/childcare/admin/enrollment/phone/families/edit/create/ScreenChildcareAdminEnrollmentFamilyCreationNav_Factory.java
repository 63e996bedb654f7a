/*
 * Dagger factory for ScreenChildcareAdminEnrollmentFamilyCreationNav. get() delegates to
 * newInstance(), which calls the no-argument constructor, so every call yields a separate nav
 * object. create() returns the one factory instance that the JVM builds lazily inside
 * InstanceHolder.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.create;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEnrollmentFamilyCreationNav_Factory implements Factory<ScreenChildcareAdminEnrollmentFamilyCreationNav> {
  @Override
  public ScreenChildcareAdminEnrollmentFamilyCreationNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminEnrollmentFamilyCreationNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminEnrollmentFamilyCreationNav newInstance() {
    return new ScreenChildcareAdminEnrollmentFamilyCreationNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEnrollmentFamilyCreationNav_Factory INSTANCE = new ScreenChildcareAdminEnrollmentFamilyCreationNav_Factory();
  }
}
