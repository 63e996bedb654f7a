/*
 * Supplies ScreenChildcareAdminEnrollmentStoreNav objects through Dagger's Factory interface. The
 * factory is a stateless shared instance, but get() and newInstance() build a new nav object on
 * every call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.store;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEnrollmentStoreNav_Factory implements Factory<ScreenChildcareAdminEnrollmentStoreNav> {
  @Override
  public ScreenChildcareAdminEnrollmentStoreNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminEnrollmentStoreNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminEnrollmentStoreNav newInstance() {
    return new ScreenChildcareAdminEnrollmentStoreNav();
  }

  /**
   * INSTANCE is created lazily on first create() and exactly once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEnrollmentStoreNav_Factory INSTANCE = new ScreenChildcareAdminEnrollmentStoreNav_Factory();
  }
}
