/*
 * Supplies ScreenChildcareAdminBillingFamiliesNav, which has a no-argument constructor, through
 * one shared factory that holds no state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list;

import dagger.internal.Factory;

public final class ScreenChildcareAdminBillingFamiliesNav_Factory implements Factory<ScreenChildcareAdminBillingFamiliesNav> {
  @Override
  public ScreenChildcareAdminBillingFamiliesNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminBillingFamiliesNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminBillingFamiliesNav newInstance() {
    // Each call returns a distinct nav object. Only the factory is shared, through the
    // InstanceHolder class.
    return new ScreenChildcareAdminBillingFamiliesNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminBillingFamiliesNav_Factory INSTANCE = new ScreenChildcareAdminBillingFamiliesNav_Factory();
  }
}
