/*
 * Creates ScreenChildcareAdminBillingNav with its no-argument constructor, so get() returns a new
 * nav on each call. create() always hands out one shared, stateless factory held in
 * InstanceHolder.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.tablet;

import dagger.internal.Factory;

public final class ScreenChildcareAdminBillingNav_Factory implements Factory<ScreenChildcareAdminBillingNav> {
  @Override
  public ScreenChildcareAdminBillingNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminBillingNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminBillingNav newInstance() {
    return new ScreenChildcareAdminBillingNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminBillingNav_Factory INSTANCE = new ScreenChildcareAdminBillingNav_Factory();
  }
}
