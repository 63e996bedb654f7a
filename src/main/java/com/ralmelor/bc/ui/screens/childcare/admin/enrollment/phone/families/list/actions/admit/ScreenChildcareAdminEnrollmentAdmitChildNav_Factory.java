/*
 * Produces ScreenChildcareAdminEnrollmentAdmitChildNav, which needs no dependencies, so create()
 * hands out one factory built lazily by the holder class on first use.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEnrollmentAdmitChildNav_Factory implements Factory<ScreenChildcareAdminEnrollmentAdmitChildNav> {
  @Override
  public ScreenChildcareAdminEnrollmentAdmitChildNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminEnrollmentAdmitChildNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call, whether direct or through get(), constructs a separate nav object; only the factory
   * is shared.
   */
  public static ScreenChildcareAdminEnrollmentAdmitChildNav newInstance() {
    return new ScreenChildcareAdminEnrollmentAdmitChildNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEnrollmentAdmitChildNav_Factory INSTANCE = new ScreenChildcareAdminEnrollmentAdmitChildNav_Factory();
  }
}
