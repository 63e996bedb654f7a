/*
 * Dagger factory for ScreenChildcareAdminStaffNav: create() returns one shared factory from the
 * lazy holder, while get() and newInstance() build a new nav object on every call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.staff.tablet;

import dagger.internal.Factory;

public final class ScreenChildcareAdminStaffNav_Factory implements Factory<ScreenChildcareAdminStaffNav> {
  @Override
  public ScreenChildcareAdminStaffNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminStaffNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminStaffNav newInstance() {
    return new ScreenChildcareAdminStaffNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminStaffNav_Factory INSTANCE = new ScreenChildcareAdminStaffNav_Factory();
  }
}
